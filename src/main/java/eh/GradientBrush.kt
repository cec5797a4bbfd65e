/*
 * Renders a box filled with a gradient described by a JSON-like map. Each setting ("colors",
 * "type", start and end coordinates, centre and radius) is read from the map and passed through
 * processValue, which applies a default, resolves "{...}" placeholders and coerces numbers, then
 * through resolveDynamicValue. The "type" string picks one Compose Brush factory, which receives
 * only the settings it uses. That brush becomes the background of a Box whose modifier chain
 * applyModifiers first extends from the same map.
 */
package eh

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import ih.resolveVariable

// Falls back to the default when the key is absent, resolves "{...}" placeholders
// against the "variables" map and coerces numbers to the requested type.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> processValue(json: Map<String, Any?>, key: String, raw: Any?, default: T): T {
    // A key present with a null value keeps null here, but still ends as the default through the
    // final elvis, so any null input yields the default.
    val value = if (raw == null && !json.containsKey(key)) default else raw
    val resolved: Any? = if (value is String && value.startsWith("{") && value.endsWith("}")) {
        val expression = value.substring(1, value.length - 1)
        // Inside the braces, a leading "#" marks an expression for evaluateExpression, and
        // anything else is a name for resolveVariable. Both read the map's own "variables" entry,
        // or an empty map when that entry is absent or not a map.
        if (expression.startsWith("#")) {
            evaluateExpression(expression, json["variables"] as? Map<String, Any?> ?: emptyMap())
        } else {
            resolveVariable(expression, json["variables"] as? Map<String, Any?> ?: emptyMap())
        }
    } else {
        value
    }
    // T is reified, so the target type is known at runtime and any Number is converted to it. For
    // example, an Int 12 read with a Float default becomes 12.0f, and a Double 3.7 read as Int
    // becomes 3. Other values are kept only if they already are a T, so a String "abc" read as
    // Float returns the default.
    val converted: T? = when (T::class) {
        Float::class -> if (resolved is Number) resolved.toFloat() as T else resolved as? T
        Double::class -> if (resolved is Number) resolved.toDouble() as T else resolved as? T
        Int::class -> if (resolved is Number) resolved.toInt() as T else resolved as? T
        Long::class -> if (resolved is Number) resolved.toLong() as T else resolved as? T
        else -> resolved as? T
    }
    return converted ?: default
}

@Composable
fun GradientBrush(json: LinkedHashMap<String, Any?>, modifier: Modifier) {

    // Every setting is read the same way: a guarded lookup, then processValue with its default,
    // then resolveDynamicValue. The third argument tests the literal key with startsWith, and no
    // key here starts with "gradient", so each call passes false.
    val colorListRaw: Any? = try {
        json["colors"]
    } catch (e: Throwable) {
        println("Error: ${e.message} - colors")
        null
    }
    // Only the List type is checked, not its elements. A value that is not a list becomes null,
    // which sends getColorList to its fallback colours.
    val colorList = processValue<List<String>?>(json, "colors", colorListRaw, null)
    val colorListResolved = colorList?.let { resolveDynamicValue(it, json, "colors".startsWith("gradient")) }

    val colorType: Any? = try {
        json["type"]
    } catch (e: Throwable) {
        println("Error: ${e.message} - type")
        null
    }
    // Without a "type" entry, a vertical gradient is drawn.
    val typeStrRaw = processValue(json, "type", colorType, "Vertical")
    val typeString = resolveDynamicValue(typeStrRaw, json, "type".startsWith("gradient"))

    val startValX: Any? = try {
        json["startX"]
    } catch (e: Throwable) {
        println("Error: ${e.message} - startX")
        null
    }
    // startX, startY and endX default to 0 pixels.
    val numStartXRaw = processValue(json, "startX", startValX, 0.0f)
    val numStartX = resolveDynamicValue(numStartXRaw, json, "startX".startsWith("gradient"))

    val startValY: Any? = try {
        json["startY"]
    } catch (e: Throwable) {
        println("Error: ${e.message} - startY")
        null
    }
    val numStartYRaw = processValue(json, "startY", startValY, 0.0f)
    val numStartY = resolveDynamicValue(numStartYRaw, json, "startY".startsWith("gradient"))

    val endValX: Any? = try {
        json["endX"]
    } catch (e: Throwable) {
        println("Error: ${e.message} - endX")
        null
    }
    val numEndXRaw = processValue(json, "endX", endValX, 0.0f)
    val numEndX = resolveDynamicValue(numEndXRaw, json, "endX".startsWith("gradient"))

    val endValY: Any? = try {
        json["endY"]
    } catch (e: Throwable) {
        println("Error: ${e.message} - endY")
        null
    }
    // In Compose an endY of Float.POSITIVE_INFINITY stands for the bottom of the drawing area, so
    // a default vertical gradient spans the full height.
    val numEndYRaw = processValue(json, "endY", endValY, Float.POSITIVE_INFINITY)
    val numEndY = resolveDynamicValue(numEndYRaw, json, "endY".startsWith("gradient"))

    val centerValX: Any? = try {
        json["centerX"]
    } catch (e: Throwable) {
        println("Error: ${e.message} - centerX")
        null
    }
    // Offsets are pixels, so an absent centre is NaN: Offset(NaN, NaN) is Offset.Unspecified,
    // which centres the radial and sweep gradients on the drawing area.
    val numCenterXRaw = processValue(json, "centerX", centerValX, Float.NaN)
    val numCenterX = resolveDynamicValue(numCenterXRaw, json, "centerX".startsWith("gradient"))

    val centerValY: Any? = try {
        json["centerY"]
    } catch (e: Throwable) {
        println("Error: ${e.message} - centerY")
        null
    }
    val numCenterYRaw = processValue(json, "centerY", centerValY, Float.NaN)
    val numCenterY = resolveDynamicValue(numCenterYRaw, json, "centerY".startsWith("gradient"))

    val radiusVal: Any? = try {
        json["radius"]
    } catch (e: Throwable) {
        println("Error: ${e.message} - radius")
        null
    }
    // Only the Radial branch uses the radius, which defaults to 100 pixels.
    val numRadiusRaw = processValue(json, "radius", radiusVal, 100.0f)
    val numRadius = resolveDynamicValue(numRadiusRaw, json, "radius".startsWith("gradient"))

    // The background added below comes after whatever chain applyModifiers builds from json on top
    // of the caller's modifier.
    val resolvedModifier = applyModifiers(modifier, json)

    // Color names that getColorFromName cannot map are dropped. A missing "colors" list, or one
    // left with no colour, gets the transparent-to-white fallback; a single colour is doubled, since
    // a gradient needs at least two.
    fun getColorList(): List<Color> {
        val colors = colorListResolved?.mapNotNull { colorName ->
            getColorFromName(colorName)
        } ?: listOf(Color.Transparent, Color.White)
        return if (colors.size == 1) colors + colors else colors.ifEmpty { listOf(Color.Transparent, Color.White) }
    }

    // Matching is exact and case-sensitive, so "vertical" or any unknown string falls to the last
    // branch, which ignores startY and endY. Each branch passes only the coordinates it needs; for
    // example, Horizontal ignores every Y value.
    val gradientBrush =  when (typeString) {
        "Horizontal" -> {
            Brush.horizontalGradient(
                colors = getColorList(),
                startX = numStartX,
                endX = numEndX
            )
        }
        "Vertical" -> {
            Brush.verticalGradient(
                colors = getColorList(),
                startY = numStartY,
                endY = numEndY
            )
        }

        "Linear" -> {
            Brush.linearGradient(
                colors = getColorList(),
                start = Offset(numStartX, numStartY),
                end = Offset(numEndX, numEndY)
            )
        }

        "Radial" -> {
            Brush.radialGradient(
                colors = getColorList(),
                center = Offset(numCenterX, numCenterY),
                radius = numRadius
            )
        }

        "Sweep" ->
            Brush.sweepGradient(
                colors = getColorList(),
                center = Offset(numCenterX, numCenterY)
            )
        else ->
            Brush.verticalGradient(
                colors = getColorList()
            )
    }

    // The Box has no content, so its size comes only from the modifier chain and the incoming
    // constraints.
    Box(
        modifier = resolvedModifier
            .background(
                brush = gradientBrush
            )
    )


}
