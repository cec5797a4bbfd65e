/*
 * Stand-in for the callback type of an unidentified runtime-permission library (obfuscated as
 * g.a.g.a_2; the library is not served here). See g.a.h.a_2 for the request that calls it.
 */
package g.a.g;

public interface a_2 {
    /** A permission was denied: its name. */
    void a(String permission);

    /** Every requested permission is granted. */
    void b();
}
