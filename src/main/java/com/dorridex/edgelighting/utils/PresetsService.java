package com.dorridex.edgelighting.utils;

/**
 * The presets' video live wallpaper: the same player as MagicalBorderService, under its own
 * service name so the app can tell which feature is live.
 */
public class PresetsService extends MagicalBorderService {
}
