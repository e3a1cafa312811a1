/*
 * Chooses an audio output route for LinkService and writes a report of what the device offers. It
 * also holds unrelated static helpers for layout constraint packing, text selection and paragraph
 * lookup, input-method surrounding text, and Compose state, style and scrolling, all in the
 * companion of an abstract callback class. detectOutputRoute drives the audio side: it reads the
 * "path" preference and probes USB, system outputs, mixer attributes and direct profiles through
 * classifyDeviceType, deviceTypeName, formatRatesKhz, encodingToBitMask, parseAlsaStreams and
 * supportedEncodingsByRate. offsetConstraints, constraintsUpTo and constrainConstraints all end in
 * createConstraints, which checks the bounds and calls packConstraints, where bitsForSize splits
 * 31 bits between width and height. isTraceEnabled keeps traceTag and isTagEnabledMethod across
 * calls, and the three paragraph searches share one binary-search shape that
 * forEachParagraphInRange builds on.
 */
package app.audio.format

import a.a_2
import a2.d0_2
import a2.e0_2
import a2.h0_2
import a2.j0_2
import a2.k0_2
import a2.u_2
import a2.v_2
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioMixerAttributes
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Parcel
import android.os.Trace
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.download.LinkState2 as AudioSettings
import app.download.SortComparator as DeviceComparator
import app.download.OutputMode
import app.download.AudioDevice as OutputRoute
import app.download.Mapper as RouteLambdas
import app.download.UsbDacManager as UsbOutput
import b0.c0_2
import b0.s0_2
import b0.u0_2
import com.tortarix.infinitycore.mobile.R
import com.tortarix.infinitylink.LinkService
import f2.o_2
import f2.s_2
import g2.x_2
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.TreeMap
import java.util.TreeSet
import l1.t_2
import l1.z_2
import l2.h_2
import m.v0_2
import m.w0_2
import m.x0_2
import o.c1_2
import p0.m_2
import p0.n_2
import app.download.j2_2
import app.download.z2_2
import s0.q_2
import s1.j1_2
import s1.q0_2
import x.r0_2
import z0.g_2

abstract class AudioMiscUtils {

    abstract fun onError(error: Throwable)

    abstract fun onErrorCode(code: Int)

    abstract fun onResult(result: e3.w_2)

    abstract fun onStatusCode(code: Int)

    companion object {
        @JvmField
        var cachedInstance: g_2? = null

        @JvmField
        var cachedHolder: z0.d_2? = null

        @JvmField
        var cachedRegistry: b1.c_2? = null

        // isTraceEnabled fills this by reflection from Trace.TRACE_TAG_APP and passes it to
        // isTagEnabled. It keeps 0 until that field read succeeds.
        @JvmField
        var traceTag: Long = 0L

        // Stays null until isTraceEnabled finds Trace.isTagEnabled by reflection. Once it is set,
        // later calls skip Trace.isEnabled and invoke this method directly.
        @JvmField
        var isTagEnabledMethod: Method? = null

        // Only the key code feeds h4.a_2.f, so the down and up events of one key give the same id.
        @JvmStatic
        fun keyEventId(keyEvent: KeyEvent): Long = h4.a_2.f(keyEvent.getKeyCode())

        // Lazily attaches one d3.a_2 under the pooling_container_listener_holder_tag key, so every
        // call on the same view returns the same holder. A value of another type stored under that
        // tag would fail the cast.
        @JvmStatic
        fun getPoolingContainerListenerHolder(requireView: View): d3.a_2 {
            var tag = requireView.getTag(R.id.pooling_container_listener_holder_tag) as d3.a_2?
            if (tag == null) {
                tag = d3.a_2()
                requireView.setTag(R.id.pooling_container_listener_holder_tag, tag)
            }
            return tag
        }

        // Slices the text between j0_2.e and j0_2.d of the selection b_3. When both bounds are
        // equal, the result is empty.
        @JvmStatic
        fun x_2.getSelectedText(): a2.g_2 {
            val text = this.a
            val selection = this.b_3
            return text.subSequence(j0_2.e(selection), j0_2.d(selection))
        }

        // The end is capped at the text length, so a count past the remaining text returns only
        // the remainder. With bound 8 in a ten-character text and count 5, characters 8 until 10
        // come back.
        @JvmStatic
        fun x_2.getTextAfter(count: Int): a2.g_2 {
            val text = this.a
            val selection = this.b_3
            return text.subSequence(j0_2.d(selection), Math.min(j0_2.d(selection) + count, this.a.d.length))
        }

        // The start is floored at 0. With bound 3 and count 5, characters 0 until 3 come back
        // instead of a negative start.
        @JvmStatic
        fun x_2.getTextBefore(count: Int): a2.g_2 {
            val text = this.a
            val selection = this.b_3
            return text.subSequence(Math.max(0, j0_2.e(selection) - count), j0_2.e(selection))
        }

        // Chooses between this.a(offset) and this.i(offset) by line membership. When the text is
        // non-empty and the offset shares its this.e line index with the offset before or after
        // it, this.a is used. An empty text, or an offset alone on its line, goes to this.i. For
        // example, offset 0 of a two-character single-line text matches offset 1, so this.a(0) is
        // returned.
        @JvmStatic
        fun h0_2.getWordRangeAt(offset: Int): h_2 {
            val layoutInput = this.a
            if (layoutInput.a.d.length != 0) {
                val lineIndex = this.e(offset)
                if ((offset != 0 && lineIndex == this.e(offset - 1)) || (offset != layoutInput.a.d.length && lineIndex == this.e(offset + 1))) {
                    return this.a(offset)
                }
            }
            return this.i(offset)
        }

        // Maps action 0 to 2, action 1 to 1, and every other action value to 0.
        @JvmStatic
        fun getKeyActionType(keyEvent: KeyEvent): Int {
            val action = keyEvent.getAction()
            if (action == 0) {
                return 2
            }
            if (action != 1) {
                return 0
            }
            return 1
        }

        // Reads a five-bit field: the value is shifted right, then masked with 31. Value 96 with
        // shift 5 gives 3.
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            return (value shr shift) and 31
        }

        // Tries Trace.isEnabled only while no reflected method is cached. Where that call is
        // missing, the NoSuchMethodError or NoClassDefFoundError is caught and the reflective
        // route runs. Once a method is cached, every later call goes straight to reflection.
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
                // falls back to reflection below
            } catch (e: NoClassDefFoundError) {
                // falls back to reflection below
            }

            // traceTag and the method are looked up together. If the field read succeeds but
            // getMethod throws, isTagEnabledMethod stays null and the next call repeats the whole
            // sequence.
            try {
                if (isTagEnabledMethod == null) {
                    traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                return isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
            } catch (e: Exception) {
                // A failure inside isTagEnabled itself arrives as InvocationTargetException and is
                // rethrown: unwrapped when it is a RuntimeException, wrapped otherwise. Any other
                // reflection failure is logged under the "Trace" tag and reported as disabled.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    } else {
                        throw RuntimeException(cause)
                    }
                } else {
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                    return false
                }
            }
        }

        // Returns true only when state d and its coordinates are both present and the point from
        // this.i(start) lies inside the rectangle from a_2.N. All four edges count as inside. A
        // missing state or missing coordinates yield false.
        @JvmStatic
        fun u0_2.isOffsetVisible(start: Boolean): Boolean {
            val state = this.d
            if (state != null) {
                val coordinates = state.c()
                if (coordinates != null) {
                    val bounds = a_2.N(coordinates)
                    val position = this.i(start)
                    val left = bounds.a
                    val right = bounds.c
                    val x = y0.c_2.d(position)
                    if (left <= x && x <= right) {
                        val top = bounds.b_3
                        val bottom = bounds.d
                        val y = y0.c_2.e(position)
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        // Turns encodings 2, 21 and 22 into bits 1, 2 and 4. These are the same bit values
        // parseAlsaStreams gives S16_LE, S24_3LE and S32_LE, so masks from both sources can be
        // ORed and compared. Any other encoding gives 0, which the callers here treat as not
        // usable.
        @JvmStatic
        fun encodingToBitMask(encoding: Int): Int {
            if (encoding == 2) {
                return 1
            }
            if (encoding == 21) {
                return 2
            }
            if (encoding != 22) {
                return 0
            }
            return 4
        }

        // Shifts every bound by the offsets. Minimums are floored at 0, and a maximum of
        // Int.MAX_VALUE stays unbounded instead of overflowing. With horizontal -20 and width
        // bounds 10 to 100, the new width bounds are 0 to 80.
        @JvmStatic
        fun offsetConstraints(horizontal: Int, vertical: Int, constraints: Long): Long {
            var minWidth = m2.a_2.j(constraints) + horizontal
            if (minWidth < 0) {
                minWidth = 0
            }

            var maxWidth = m2.a_2.h(constraints)
            // Adding to Int.MAX_VALUE would wrap negative, so an unbounded maximum is left as it
            // is.
            if (maxWidth != Int.MAX_VALUE) {
                maxWidth += horizontal
                if (maxWidth < 0) {
                    maxWidth = 0
                }
            }

            var minHeight = m2.a_2.i(constraints) + vertical
            if (minHeight < 0) {
                minHeight = 0
            }

            var maxHeight = m2.a_2.g(constraints)
            if (maxHeight != Int.MAX_VALUE) {
                maxHeight += vertical
                if (maxHeight < 0) {
                    maxHeight = 0
                }
            }

            return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        // Mask bit 1 replaces the horizontal offset with 0, and bit 2 does the same for the
        // vertical one. Mask 2 with offsets 8 and 6 shifts only the width bounds, by 8.
        @JvmStatic
        fun offsetConstraintsPartial(constraints: Long, horizontal: Int, vertical: Int, mask: Int): Long {
            return offsetConstraints(if ((mask and 1) != 0) 0 else horizontal, if ((mask and 2) != 0) 0 else vertical, constraints)
        }

        // For every rate, tries each encoding whose bit is set in that rate's mask. A bit is kept
        // only when AudioFormat.Builder accepts the rate and AudioTrack.getMinBufferSize is
        // positive for stereo output. Input order is kept, and rates whose final mask is 0 are
        // left out. With {44100: 7}, if encoding 22 gets a non-positive buffer size, the result is
        // {44100: 3}.
        @JvmStatic
        fun supportedEncodingsByRate(rates: Map<Int, Int>): LinkedHashMap<Int, Int> {
            val supported = LinkedHashMap<Int, Int>(mapCapacity(rates.size))

            for (entry in rates.entries) {
                val rate = entry.key
                val bitmask = entry.value
                var modes = 0
                for (enc in intArrayOf(2, 21, 22)) {
                    if ((encodingToBitMask(enc) and bitmask) == 0) {
                        continue
                    }
                    val format: Any = try {
                        AudioFormat.Builder()
                            .setSampleRate(rate)
                            .setEncoding(enc)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                            .build()
                    } catch (t: Throwable) {
                        z2_2.k(t)
                    }
                    // A throwing builder goes through z2_2.k, and a result of type q3.h_2 is
                    // treated as failure. Only this encoding is skipped.
                    if (format is q3.h_2) {
                        continue
                    }
                    if (AudioTrack.getMinBufferSize(
                            rate,
                            AudioFormat.CHANNEL_OUT_STEREO,
                            enc
                        ) <= 0
                    ) {
                        continue
                    }
                    modes = modes or encodingToBitMask(enc)
                }
                supported.put(entry.key, modes)
            }

            // This second pass drops rates that ended with no accepted encoding, so callers can
            // compare map sizes to find refused rates.
            val filtered = LinkedHashMap<Int, Int>()
            for (entry2 in supported.entries) {
                if (entry2.value != 0) {
                    filtered.put(entry2.key, entry2.value)
                }
            }
            return filtered
        }

        // Same initial capacity as the map builders use for a known entry count.
        private fun mapCapacity(expectedSize: Int): Int {
            return r3.w_2.E(expectedSize)
        }

        // Takes the text of a stream file and returns, for each two-channel playback rate, an OR
        // of format bits: 1 for S16_LE, 2 for S24_3LE, 4 for S32_LE. Text with no "Playback:"
        // gives an empty map. An Altset with "Format: S24_3LE", "Channels: 2" and "Rates: 44100,
        // 96000" on SDK 31 or later gives {44100: 2, 96000: 2}, provided both rates are in
        // pcmRates.
        @JvmStatic
        fun parseAlsaStreams(s: String): TreeMap<Int, Int> {
            val treeMap = TreeMap<Int, Int>()

            // Only the playback part counts. Everything before "Playback:" and from "Capture:" on
            // is cut off, so capture altsets never add rates.
            var section = s.substringAfter("Playback:", "")
            val captureIndex = section.indexOf("Capture:")
            if (captureIndex != -1) {
                section = section.substring(0, captureIndex)
            }

            // Text before the first "Altset" is the header, hence drop(1). Each remaining piece
            // describes one altset.
            for (str in section.split("Altset").drop(1)) {
                val strA = Regex("Format: (\\S+)").find(str)?.groupValues?.get(1)

                val widths = when (strA) {
                    "S16_LE" -> 1
                    "S24_3LE" -> 2
                    "S32_LE" -> 4
                    else -> 0
                }

                // Below SDK 31, the mask keeps only bit 1, so 24- and 32-bit altsets are skipped
                // there.
                val formatBit = widths and (if (Build.VERSION.SDK_INT >= 31) 7 else 1)
                if (formatBit != 0) {
                    if (Regex("Channels: (\\d+)").find(str)?.groupValues?.get(1) != "2") {
                        continue
                    }
                    val ratesMatch = Regex("Rates: (.+)").find(str)
                    if (ratesMatch != null) {
                        val rateText = ratesMatch.groupValues[1]
                        val intRange = Regex("(\\d+) - (\\d+)").find(rateText)?.groupValues

                        // A "low - high" form selects the pcmRates inside that inclusive range, so
                        // a continuous range reports only known rates. Otherwise, every number on
                        // the line is taken as a listed rate.
                        val listedRates: List<*> = if (intRange != null) {
                            OutputRoute.pcmRates.filter { r -> r >= Integer.parseInt(intRange[1]) && r <= Integer.parseInt(intRange[2]) }
                        } else {
                            Regex("\\d+").findAll(rateText).map { Integer.parseInt(it.value) }.toList()
                        }

                        for (obj in listedRates) {
                            val rate = (obj as Number).toInt()
                            // Rates are capped at 768000 from SDK 33 and at 192000 before it. When
                            // several altsets list the same rate, their bits are ORed.
                            if (OutputRoute.pcmRates.contains(rate) && rate <= (if (Build.VERSION.SDK_INT >= 33) 768000 else 192000)) {
                                treeMap[rate] = (treeMap[rate] ?: 0) or formatBit
                            }
                        }
                    }
                }
            }
            return treeMap
        }

        // Sorts a device type into a class. The types deviceTypeName labels "USB" and "USB
        // headset" give 0, which detectOutputRoute treats as the USB device. Types with no listed
        // class give 99, which keeps them out of its candidate outputs.
        @JvmStatic
        fun classifyDeviceType(type: Int): Int {
            return when (type) {
                2 -> 3
                3, 4 -> 1
                5, 6 -> 2
                8 -> 4
                11 -> 0
                19 -> 2
                22 -> 0
                else -> 99
            }
        }

        // Sorts a copy of the rates, converts each with RouteLambdas(3), and joins them with "/"
        // before " kHz". An empty array gives the fixed text instead.
        @JvmStatic
        fun formatRatesKhz(rates: IntArray): String {
            if (rates.isEmpty()) {
                return "no rates listed"
            }
            return rates.sorted().joinToString("/") { RouteLambdas(3).invoke(it) as String } + " kHz"
        }

        // Keeps one value across recompositions and state saves, keyed by composer.P written in
        // base 36. When composer.M() returns g0.l_2.a, a p0.b_2 holder is built from a value
        // restored through the registry and saver, or from init() when nothing is restored. Later
        // passes reuse the holder's value only while inputs equal the stored array element by
        // element. Otherwise init() runs again.
        @JvmStatic
        fun rememberSaveableValue(inputs: Array<Any?>, saver: m_2?, init: () -> Any?, composer: g0.p_2, changed: Int, mask: Int): Any? {
            // Mask bit 2 replaces the passed saver with n_2.a. A null saver therefore works only
            // with that bit set; otherwise the cast to m_2 fails.
            val actualSaver = (if ((mask and 2) != 0) n_2.a else saver) as m_2
            val key = composer.P.toString(36)
            val registry = composer.k(p0.l_2.a) as p0.j_2?

            var holderValue = composer.M()
            if (holderValue == g0.l_2.a) {
                val restored = registry?.c(key)
                val restoredValue = if (restored != null) actualSaver.g(restored) else null
                val initial = restoredValue ?: init()
                val newHolder = p0.b_2(actualSaver, registry, key, initial, inputs)
                composer.f0(newHolder)
                holderValue = newHolder
            }

            val holder = holderValue as p0.b_2
            var value: Any? = null
            if (Arrays.equals(inputs, holder.h)) {
                value = holder.g
            }
            if (value == null) {
                value = init()
            }

            // The p0.a_2 effect is rebuilt when composer reports a change in the holder, saver,
            // registry, key, value or inputs, or when its slot is still empty. The effect is then
            // handed to g0.d_2.f.
            val invalid = composer.h(holder) or composer.h(actualSaver) or composer.h(registry) or composer.f(key) or composer.h(value) or composer.h(inputs)
            var effect = composer.M()
            if (invalid || effect == g0.l_2.a) {
                effect = p0.a_2(holder, actualSaver, registry, key, value, inputs)
                composer.f0(effect)
            }
            g0.d_2.f(effect as () -> Any?, composer)
            return value
        }

        // Returns a copy in which every unset span and paragraph setting takes a fixed default.
        // Nulls become default objects, and values that h4.a_2.M flags or that hold Int.MIN_VALUE,
        // 0 or 16L become the values chosen below. Text direction is the only field that depends
        // on the layoutDirection argument.
        @JvmStatic
        fun k0_2.resolveTextStyle(layoutDirection: m2.k_2): k0_2 {
            val spanStyle = this.a
            val foreground = spanStyle.a
            val letterSpacing = spanStyle.h
            val resolvedForeground = if (foreground == l2.l_2.a) e0_2.d else foreground
            var fontSize = spanStyle.b_3
            if (h4.a_2.M(fontSize)) {
                fontSize = e0_2.a_3
            }
            val fontWeight = spanStyle.c ?: s_2.h
            val fontStyle = o_2(spanStyle.d?.a ?: 0)
            val fontSynthesis = f2.p_2(spanStyle.e?.a ?: 1)
            val fontFamily = spanStyle.f ?: f2.i_2.d
            val featureSettings = spanStyle.g ?: ""
            val resolvedLetterSpacing = if (h4.a_2.M(letterSpacing)) e0_2.b else letterSpacing
            val baselineShift = l2.a_2(spanStyle.i?.a ?: 0.0f)
            val geometricTransform = spanStyle.j ?: l2.n_2.c
            // A style with no locales of its own takes the system default list. The converted
            // h2.b_2 lives in h2.c_2.a and is checked and rebuilt under a lock on localeCache.c,
            // so only one caller at a time touches it.
            val localeList = spanStyle.k ?: run {
                val localeCache = h2.c_2.a
                val current = LocaleList.getDefault()
                synchronized(localeCache.c as androidx.lifecycle.d0_2) {
                    var cached = localeCache.b as h2.b_2?
                    // Rebuilt only when the system locale list object changed
                    if (cached == null || current !== localeCache.a) {
                        val size = current.size()
                        val locales = ArrayList<h2.a_2>(size)
                        for (index in 0 until size) {
                            locales.add(h2.a_2(current.get(index)))
                        }
                        cached = h2.b_2(locales)
                        localeCache.a = current
                        localeCache.b = cached
                    }
                    cached
                }
            }
            val backgroundValue = spanStyle.l
            // 16L counts as no background here, the same value setColorSpan treats as no color,
            // and is replaced by e0_2.c.
            val background = if (backgroundValue == 16L) e0_2.c else backgroundValue
            val decoration = spanStyle.m ?: l2.j_2.b
            val shadow = spanStyle.n ?: z0.m0_2.d
            val platformStyle = spanStyle.o
            val drawStyle = spanStyle.p ?: b1.h_2.a
            val resolvedSpanStyle = d0_2(
                resolvedForeground,
                fontSize,
                fontWeight,
                fontStyle,
                fontSynthesis,
                fontFamily,
                featureSettings,
                resolvedLetterSpacing,
                baselineShift,
                geometricTransform,
                localeList,
                background,
                decoration,
                shadow,
                platformStyle,
                drawStyle
            )

            val paragraphStyle = this.b_3
            var textAlign = paragraphStyle.a
            val lineHeight = paragraphStyle.c
            // An unset alignment, Int.MIN_VALUE, becomes 5.
            if (textAlign == Int.MIN_VALUE) {
                textAlign = 5
            }
            val direction = paragraphStyle.b_3
            // Direction values 3 and Int.MIN_VALUE follow the layout direction. Ordinal 0 gives 4
            // or 1 respectively, and ordinal 1 gives 5 or 2. Any other direction value passes
            // through unchanged, and any other ordinal throws m3.c_2.
            val textDirection = when (direction) {
                3 -> when (layoutDirection.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> throw m3.c_2()
                }
                Int.MIN_VALUE -> when (layoutDirection.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> throw m3.c_2()
                }
                else -> direction
            }
            val resolvedLineHeight = if (h4.a_2.M(lineHeight)) v_2.a else lineHeight
            val indent = paragraphStyle.d ?: l2.o_2.c
            val platformParagraph = paragraphStyle.e
            val lineHeightStyle = paragraphStyle.f
            val lineBreakValue = paragraphStyle.g
            // A line break of 0 and a hyphens value of Int.MIN_VALUE count as unset and become
            // l2.e_2.b and 1.
            val lineBreak = if (lineBreakValue == 0) l2.e_2.b else lineBreakValue
            val hyphensValue = paragraphStyle.h
            val hyphens = if (hyphensValue == Int.MIN_VALUE) 1 else hyphensValue
            val motion = paragraphStyle.i ?: l2.p_2.c
            val resolvedParagraphStyle = u_2(textAlign, textDirection, resolvedLineHeight, indent, platformParagraph, lineHeightStyle, lineBreak, hyphens, motion)

            return k0_2(resolvedSpanStyle, resolvedParagraphStyle, this.c)
        }

        // Picks the conversion by the unit type stored in the value. For type 1L shl 32: when
        // density.j() is at most 1.05, density.X converts directly; above that, the unit's value
        // is divided by the value of density.g0(scale) and multiplied by scale. For type 2L shl
        // 32, the value is multiplied by scale, so 1.5 with scale 16 gives 24. Any other type
        // returns Float.NaN.
        @JvmStatic
        fun convertTextUnitToPx(textUnit: Long, scale: Float, density: m2.b_2): Float {
            val type = m2.m_2.b(textUnit)
            val factor: Float
            if (m2.n_2.a(type, 4294967296L)) {
                if (!(density.j() > 1.05)) {
                    return density.X(textUnit)
                }
                val scaled = density.g0(scale)
                factor = m2.m_2.c(textUnit) / m2.m_2.c(scaled)
            } else {
                if (!m2.n_2.a(type, 8589934592L)) {
                    return Float.NaN
                }
                factor = m2.m_2.c(textUnit)
            }
            return factor * scale
        }

        // Rounds both halves and packs them back. The value from y0.c_2.d goes to the high 32 bits
        // and the one from y0.c_2.e to the low 32 bits, so (1.4, 2.6) becomes (1 shl 32) or 3.
        @JvmStatic
        fun roundOffsetToLong(offset: Long): Long {
            val x = Math.round(y0.c_2.d(offset))
            return (Math.round(y0.c_2.e(offset)).toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        // Mask bit 0x40 drops the bring-into-view spec. Overscroll comes from the local
        // configuration when one is provided, remembered per context and configuration; otherwise
        // m.u0_2.f is used. ltrOrVertical is false only for a horizontal scroller under an Rtl
        // layout direction.
        @JvmStatic
        fun scrollableModifier(
            modifier: q_2,
            state: c1_2,
            orientation: o.m0_2,
            enabled: Boolean,
            flingBehavior: t.g0_2?,
            interactionSource: q.j_2?,
            bringIntoViewSpec: t.k_2?,
            composer: g0.p_2,
            mask: Int
        ): q_2 {
            val spec = if ((mask and 0x40) != 0) null else bringIntoViewSpec
            val context = composer.k(q0_2.b) as Context
            val overscrollConfig = composer.k(w0_2.a) as v0_2?
            val overscroll: x0_2
            if (overscrollConfig != null) {
                composer.W(1586021609)
                val changed = composer.f(context) or composer.f(overscrollConfig)
                var remembered = composer.M()
                if (changed || remembered == g0.l_2.a) {
                    remembered = m.f_2(context, overscrollConfig)
                    composer.f0(remembered)
                }
                overscroll = remembered as m.f_2
                composer.q(false)
            } else {
                composer.W(1586120933)
                composer.q(false)
                overscroll = m.u0_2.f
            }
            val vertical = o.m0_2.Vertical
            // The orientation selects m.s_2.c for vertical or m.s_2.b otherwise. The overscroll's
            // own modifier is chained after it, before the gesture modifier is built.
            val scrollModifier = modifier.e(if (orientation == vertical) m.s_2.c else m.s_2.b).e(overscroll.b())
            val ltrOrVertical: Boolean
            if ((composer.k(j1_2.l) as m2.k_2) == m2.k_2.Rtl && orientation != vertical) {
                ltrOrVertical = false
            } else {
                ltrOrVertical = true
            }
            return androidx.compose.foundation.gestures.a_2.b(scrollModifier, state, orientation, overscroll, enabled, ltrOrVertical, flingBehavior, interactionSource, spec)
        }

        // Color 16L means no color and leaves the text without a span. Otherwise the span covers
        // start until end with flags 33.
        @JvmStatic
        fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            if (color != 16L) {
                spannable.setSpan(ForegroundColorSpan(z0.j0_2.x(color)), start, end, 33)
            }
        }

        // Checks that no maximum is below its minimum and that neither minimum is negative,
        // handing each failed check's message to h4.a_2.X. The four values are then packed, with
        // Int.MAX_VALUE as a maximum meaning unbounded.
        @JvmStatic
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            if (maxWidth < minWidth) {
                h4.a_2.X("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
            }
            if (maxHeight < minHeight) {
                h4.a_2.X("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
            }
            if (!(minWidth >= 0 && minHeight >= 0)) {
                h4.a_2.X("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
            }
            return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        // Type 1L shl 32 becomes an AbsoluteSizeSpan in pixels: density.X's result is rounded by
        // h4.a_2.Q, with dip false. Type 2L shl 32 becomes a RelativeSizeSpan of the raw value.
        // Any other type adds no span.
        @JvmStatic
        fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: m2.b_2, start: Int, end: Int) {
            val type = m2.m_2.b(fontSize)
            if (m2.n_2.a(type, 4294967296L)) {
                spannable.setSpan(AbsoluteSizeSpan(h4.a_2.Q(density.X(fontSize)), false), start, end, 33)
                return
            }
            if (m2.n_2.a(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(m2.m_2.c(fontSize)), start, end, 33)
            }
        }

        // Minimums are always 0. Mask bit 2 makes width unbounded and bit 8 makes height
        // unbounded, ignoring the passed maximum.
        @JvmStatic
        fun constraintsUpTo(maxWidth: Int, maxHeight: Int, mask: Int): Long {
            return createConstraints(0, if ((mask and 2) != 0) Int.MAX_VALUE else maxWidth, 0, if ((mask and 8) != 0) Int.MAX_VALUE else maxHeight)
        }

        // From SDK 30 the work goes to c3.a_2.a. Before that, the text and selection go into the
        // extras under the androidx EditorInfoCompat keys, trimmed to at most 2048 characters
        // around the selection. On those older versions, a null sequence throws at the !! check.
        @JvmStatic
        fun setInitialSurroundingText(info: EditorInfo, sequence: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 30) {
                c3.a_2.a(info, sequence)
                return
            }

            sequence!!
            if (Build.VERSION.SDK_INT >= 30) {
                c3.a_2.a(info, sequence)
                return
            }

            // The selection bounds are put in order, so a reversed selection from 10 to 4 is
            // handled as 4 to 10.
            val selStart = if (info.initialSelStart > info.initialSelEnd) info.initialSelEnd else info.initialSelStart
            val selEnd = if (info.initialSelStart > info.initialSelEnd) info.initialSelStart else info.initialSelEnd

            val charLength = sequence.length
            // A selection that reaches outside the text, or a password input type, stores null
            // text with selection 0 and 0.
            if (selStart >= 0 && selEnd <= charLength) {
                val inputType = info.inputType and 4095
                // Password inputs never expose their text
                if (inputType != 129 && inputType != 225 && inputType != 18) {
                    if (charLength <= 2048) {
                        putSurroundingTextExtras(info, sequence, selStart, selEnd)
                        return
                    }

                    val selLength = selEnd - selStart
                    // A selection longer than 1024 characters is left out of the window entirely.
                    // The window then holds only text around it, and the stored selection
                    // collapses to one point.
                    val keptSelection = if (selLength > 1024) 0 else selLength

                    val available = 2048 - keptSelection
                    // About 80% of the free space goes before the selection. For a 5000-character
                    // text with the cursor at 3000: available is 2048, endChars is min(2000, 2048
                    // - min(3000, 1638)) = 410, startChars is min(3000, 1638) = 1638 and
                    // retrieveStart is 1362. The window is 1362 until 3410, with the cursor stored
                    // at 1638.
                    var endChars = Math.min(sequence.length - selEnd, available - Math.min(selStart, (available * 0.8).toInt()))
                    var startChars = Math.min(selStart, available - endChars)
                    var retrieveStart = selStart - startChars

                    // Avoid cutting a surrogate pair in half at either end
                    if (Character.isLowSurrogate(sequence[retrieveStart])) {
                        retrieveStart++
                        startChars--
                    }
                    if (Character.isHighSurrogate(sequence[selEnd + endChars - 1])) {
                        endChars--
                    }

                    val newSelEnd = startChars + keptSelection
                    val totalLength = newSelEnd + endChars
                    // When the selection was dropped, the text before and after it is joined with
                    // TextUtils.concat. Otherwise one continuous slice of totalLength characters
                    // is taken.
                    val content: CharSequence = if (keptSelection != selLength) {
                        val before = sequence.subSequence(retrieveStart, retrieveStart + startChars)
                        val after = sequence.subSequence(selEnd, endChars + selEnd)
                        TextUtils.concat(before, after)
                    } else {
                        sequence.subSequence(retrieveStart, totalLength + retrieveStart)
                    }

                    putSurroundingTextExtras(info, content, startChars, newSelEnd)
                    return
                }
                putSurroundingTextExtras(info, null, 0, 0)
                return
            }
            putSurroundingTextExtras(info, null, 0, 0)
        }

        // l fills the high 32 bits and r the low ones. r is masked so a negative value can't set
        // high bits: (1, -1) packs to 0x1FFFFFFFF.
        @JvmStatic
        fun packIntsToLong(l: Int, r: Int): Long {
            val rLong = r.toLong()
            val lLong = l.toLong()
            return (4294967295L and rLong) or (lLong shl 32)
        }

        // Creates the extras Bundle when there is none, then copies the content into a
        // SpannableStringBuilder, or stores null. The text and both selection values are written
        // under the androidx EditorInfoCompat key names, so readers that use those keys find them.
        @JvmStatic
        fun putSurroundingTextExtras(info: EditorInfo, content: CharSequence?, selectionStart: Int, selectionEnd: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val spannableStringBuilder = if (content != null) SpannableStringBuilder(content) else null
            info.extras!!.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder)
            info.extras!!.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart)
            info.extras!!.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        // Builds dirty from start, direction and manager: each gets 4, 32 or 256 when changed and
        // 2, 16 or 128 when unchanged, unless the caller's changed bits already decide it. It
        // remembers an s0_2 observer and a b0.v0_2 offset provider, each rebuilt when start or
        // manager changes, plus a c0_2 block rebuilt with the observer. All of these go to
        // h4.a_2.g along with j0_2.f(manager.j().b_3).
        @JvmStatic
        fun ItemSwitch(start: Boolean, direction: h_2, manager: u0_2, composer: g0.p_2, changed: Int) {
            composer.X(-1344558920)
            var dirty = if ((changed and 6) == 0) (if (composer.g(start)) 4 else 2) or changed else changed
            if ((changed and 48) == 0) {
                dirty = dirty or (if (composer.f(direction)) 32 else 16)
            }
            if ((changed and 384) == 0) {
                dirty = dirty or (if (composer.h(manager)) 256 else 128)
            }
            // Masking with 147 keeps the lowest bit and the unchanged bit of each parameter. A
            // result of 146 means all three are unchanged, and if composer.D() also holds,
            // composer.R() runs instead of the body.
            if ((dirty and 147) == 146 && composer.D()) {
                composer.R()
            } else {
                val startBits = dirty and 14
                val observerInvalid = (startBits == 4) or composer.f(manager)
                var remembered = composer.M()
                if (observerInvalid || remembered == g0.l_2.a) {
                    remembered = s0_2(manager, start)
                    composer.f0(remembered)
                }
                val observer = remembered as r0_2
                val providerInvalid = composer.h(manager) or (startBits == 4)
                var rememberedProvider = composer.M()
                if (providerInvalid || rememberedProvider == g0.l_2.a) {
                    rememberedProvider = b0.v0_2(manager, start)
                    composer.f0(rememberedProvider)
                }
                val offsetProvider = rememberedProvider as b0.n_2
                val collapsed = j0_2.f(manager.j().b_3)
                val observerChanged = composer.h(observer)
                var rememberedBlock = composer.M()
                if (observerChanged || rememberedBlock == g0.l_2.a) {
                    rememberedBlock = c0_2(observer, null, 1)
                    composer.f0(rememberedBlock)
                }
                val block = rememberedBlock as (Any?, Any?) -> Any?
                h4.a_2.g(offsetProvider, start, direction, collapsed, 0L, l1.x_2.a(s0.n_2.a, observer, block), composer, (dirty shl 3) and 1008)
            }

            // The restart scope gets a b0.g_2 holding the same four arguments, so a later
            // recomposition can call ItemSwitch again with them.
            val scope = composer.u()
            if (scope != null) {
                scope.d = b0.g_2(start, direction, manager, changed)
            }
        }

        // Subtracts inset from each of the two values read from radius, flooring each at 0, and
        // packs the results with j2_2.a. Values 8 and 4 with inset 5 give 3 and 0.
        @JvmStatic
        fun insetOffset(inset: Float, radius: Long): Long {
            return j2_2.a(Math.max(0.0f, y0.a_2.b(radius) - inset), Math.max(0.0f, y0.a_2.c(radius) - inset))
        }

        // Uses raw bits, so NaN payloads and negative zero survive the packing. first goes in the
        // high 32 bits and second in the low 32.
        @JvmStatic
        fun packFloatsToLong(first: Float, second: Float): Long {
            return (java.lang.Float.floatToRawIntBits(first).toLong() shl 32) or (4294967295L and java.lang.Float.floatToRawIntBits(second).toLong())
        }

        // Labels device types for the report. A type without a label shows as "type" and its
        // number, such as "type 7".
        @JvmStatic
        fun deviceTypeName(type: Int): String {
            return when (type) {
                2 -> "speaker"
                3 -> "headset"
                4 -> "headphones"
                5 -> "line out"
                6 -> "digital out"
                8 -> "Bluetooth"
                11 -> "USB"
                19 -> "aux line"
                22 -> "USB headset"
                else -> "type $type"
            }
        }

        // Suspends on flow.b(l1.j_2.Main) on each pass and checks only events whose flags share a
        // bit with 66. It returns the first item once every item has b() false, h false and d
        // true. Any other event is ignored, so the call returns only when a matching event
        // arrives.
        @JvmStatic
        suspend fun awaitFirstReadyItem(flow: z_2): Any? {
            while (true) {
                val event = flow.b(l1.j_2.Main) as l1.i_2
                val flags = event.b
                val items = event.a as List<*>
                if ((flags and 66) != 0) {
                    var ready = true
                    for (index in 0 until items.size) {
                        val item = items.get(index) as t_2
                        if (item.b() || item.h || !item.d) {
                            ready = false
                            break
                        }
                    }
                    if (ready) {
                        return items.get(0)
                    }
                }
            }
        }

        // Moves l1 against l2 using the bounds j0_2.e and j0_2.d and the amount j0_2.c. If l2
        // reaches past both ends of l1, the result collapses to l2's j0_2.e. If l1 contains l2,
        // only the end moves back by j0_2.c(l2). A partial overlap cuts l1 at l2's edge. If l2
        // lies wholly before l1, both bounds move back by j0_2.c(l2); if it lies after, l1 is
        // unchanged.
        @JvmStatic
        fun combineTextRanges(l1: Long, l2: Long): Long {
            var start = j0_2.e(l1)
            var end = j0_2.d(l1)

            if (j0_2.e(l2) < j0_2.d(l1) && j0_2.e(l1) < j0_2.d(l2)) {
                if (j0_2.e(l2) <= j0_2.e(l1) && j0_2.d(l1) <= j0_2.d(l2)) {
                    start = j0_2.e(l2)
                    end = start
                } else if (j0_2.e(l1) <= j0_2.e(l2) && j0_2.d(l2) <= j0_2.d(l1)) {
                    end -= j0_2.c(l2)
                } else {
                    val otherStart = j0_2.e(l2)
                    if (start >= j0_2.d(l2) || otherStart > start) {
                        end = j0_2.e(l2)
                    } else {
                        start = j0_2.e(l2)
                        end -= j0_2.c(l2)
                    }
                }
            } else if (end > j0_2.e(l2)) {
                start -= j0_2.c(l2)
                end -= j0_2.c(l2)
            }

            return h4.a_2.j(start, end)
        }

        // Copies into an array two elements longer, opening a gap at index. [a, b, c] with index 1
        // and x, y gives [a, x, y, b, c]. An index equal to the size appends.
        @JvmStatic
        fun insertTwoElements(os: Array<Any?>, index: Int, o1: Any?, o2: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(os.size + 2)
            os.copyOfRange(0, index).copyInto(result, 0, 0, index)
            os.copyOfRange(index, os.size).copyInto(result, index + 2, 0, os.size - index)
            result[index] = o1
            result[index + 1] = o2
            return result
        }

        // Given the bit width one side needs, returns the largest value the other side can still
        // encode in the rest of 31 bits, allowing for the plus-one storage. Size 100 needs 13
        // bits, leaving 18, so the limit is 2^18 - 2 = 262142. Sizes of 262143 and above throw.
        @JvmStatic
        fun maxValueForSize(size: Int): Int {
            return if (size < 8191) {
                262142
            } else if (size < 32767) {
                65534
            } else if (size < 65535) {
                32766
            } else if (size < 262143) {
                8190
            } else {
                throw IllegalArgumentException("Can't represent a size of $size in Constraints")
            }
        }

        // Drops the pair at index and index + 1, so [a, x, y, b] with index 1 gives [a, b]. The
        // array must hold at least index + 2 elements.
        @JvmStatic
        fun removeTwoElementsAt(os: Array<Any?>, index: Int): Array<Any?> {
            val result = arrayOfNulls<Any>(os.size - 2)
            os.copyOfRange(0, index).copyInto(result, 0, 0, index)
            os.copyOfRange(index + 2, os.size).copyInto(result, index, 0, os.size - (index + 2))
            return result
        }

        // Drops the element at index, so [a, b, c] with index 1 gives [a, c].
        @JvmStatic
        fun removeElementAt(os: Array<Any?>, index: Int): Array<Any?> {
            val result = arrayOfNulls<Any>(os.size - 1)
            os.copyOfRange(0, index).copyInto(result, 0, 0, index)
            os.copyOfRange(index + 1, os.size).copyInto(result, index, 0, os.size - (index + 1))
            return result
        }

        // Gives the bits one side needs in packConstraints: 13, 15, 16 or 18. Each threshold is
        // one below a power of two because values are stored plus one. Sizes of 262143 or more get
        // 255, which always pushes the sum past 31 and makes packConstraints throw.
        @JvmStatic
        fun bitsForSize(size: Int): Int {
            return if (size < 8191) {
                13
            } else if (size < 32767) {
                15
            } else if (size < 65535) {
                16
            } else if (size < 262143) {
                18
            } else {
                255
            }
        }

        // Throws only when the bound along the scroll axis is Int.MAX_VALUE, the value that marks
        // an unbounded side. The cross axis may still be unbounded.
        @JvmStatic
        fun checkScrollableConstraints(constraints: Long, orientation: o.m0_2) {
            if (orientation == o.m0_2.Vertical) {
                if (m2.a_2.g(constraints) == Int.MAX_VALUE) {
                    throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (m2.a_2.h(constraints) == Int.MAX_VALUE) {
                throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        // Each half of size, the high 32 bits and the low 32 bits, goes through h4.a_2.v with the
        // matching pair of bounds from constraints. The two results are packed by a_2.g.
        @JvmStatic
        fun constrainSize(constraints: Long, size: Long): Long {
            return a_2.g(
                h4.a_2.v((size shr 32).toInt(), m2.a_2.j(constraints), m2.a_2.h(constraints)),
                h4.a_2.v((size and 0xffffffffL).toInt(), m2.a_2.i(constraints), m2.a_2.g(constraints))
            )
        }

        // Each of other's four bounds goes through h4.a_2.v with the matching width or height pair
        // from constraints. The result is then checked again by createConstraints.
        @JvmStatic
        fun constrainConstraints(constraints: Long, other: Long): Long {
            return createConstraints(
                h4.a_2.v(m2.a_2.j(other), m2.a_2.j(constraints), m2.a_2.h(constraints)),
                h4.a_2.v(m2.a_2.h(other), m2.a_2.j(constraints), m2.a_2.h(constraints)),
                h4.a_2.v(m2.a_2.i(other), m2.a_2.i(constraints), m2.a_2.g(constraints)),
                h4.a_2.v(m2.a_2.g(other), m2.a_2.i(constraints), m2.a_2.g(constraints))
            )
        }

        @JvmStatic
        fun constrainHeight(constraints: Long, height: Int): Int {
            return h4.a_2.v(height, m2.a_2.i(constraints), m2.a_2.g(constraints))
        }

        @JvmStatic
        fun constrainWidth(constraints: Long, width: Int): Int {
            return h4.a_2.v(width, m2.a_2.j(constraints), m2.a_2.h(constraints))
        }

        // Layout: bits 0 and 1 hold the focus code, min width starts at bit 2, min height at bit
        // 15 plus heightOffset, max width at bit 33, and max height at bit 46 plus heightOffset.
        // Maximums are stored plus one, so 0 marks unbounded. Each side's bit width comes from its
        // maximum, or from its minimum when the maximum is unbounded.
        @JvmStatic
        fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits = bitsForSize(heightValue)
            val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits = bitsForSize(widthValue)
            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException("Can't represent a width of $widthValue and height of $heightValue in Constraints")
            }
            // Int.MAX_VALUE overflows on +1 and is stored as 0
            val maxWidthPlusOne = maxWidth + 1
            // (maxWidth + 1) shr 31 is -1 only after the overflow, so its inverse clears the value
            // to 0; in every other case the mask is all ones.
            val maxWidthEncoded = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
            val maxHeightPlusOne = maxHeight + 1
            val maxHeightEncoded = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
            // Width bits 13, 15, 16 and 18 give focus 0, 1, 2 and 3. heightOffset is then 0, 2, 3
            // or 5, which makes the min width field exactly as wide as the width bits.
            val focus = when (widthBits) {
                13 -> 0
                18 -> 3
                15 -> 1
                16 -> 2
                else -> 0
            }
            val heightOffset = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
            // Example: min width 10, max width 100, min height 0 and unbounded max height give
            // focus 0 and offset 0. The packed value is (101 shl 33) or (10 shl 2), with both
            // height fields 0.
            return (maxWidthEncoded.toLong() shl 33) or
                (focus.toLong() or (minWidth.toLong() shl 2)) or
                (minHeight.toLong() shl (heightOffset + 15)) or
                (maxHeightEncoded.toLong() shl (heightOffset + 46))
        }

        // Builds the resolver with e3.n_2(context, 1) as its loader. From SDK 31 the weight
        // adjustment comes from f2.t_2.a.a(context); before that it is 0.
        @JvmStatic
        fun createFontFamilyResolver(context: Context): f2.j_2 {
            val fontLoader = e3.n_2(context, 1)
            val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) f2.t_2.a.a(context) else 0
            val resolver = f2.a_2(weightAdjustment)
            return f2.j_2(fontLoader, resolver)
        }

        // Returns one of five routes: USB, when UsbOutput attaches; bit-perfect, when an output
        // offers matching mixer attributes and the path allows it; direct, from direct profiles;
        // device, from a USB stream file or from rates Android accepts; or mixer, as the last
        // resort. Each route carries a rate array, a parallel array of encoding bits, and a report
        // built up along the way.
        @JvmStatic
        fun detectOutputRoute(service: LinkService): OutputRoute {
            val audioManager = service.getSystemService(AudioManager::class.java)
            // A missing or null "path" is treated as "auto". Values "auto", "usb", "bitperfect",
            // "direct" and "device" are handled below, and any other value ends in the mixer
            // route.
            var path = AudioSettings.getPrefs(service).getString("path", "auto")
            if (path == null) {
                path = "auto"
            }
            // UsbOutput attaches only for "auto" and "usb", with the flag true only for "usb". A
            // non-null result takes the USB route at the end. Otherwise the USB output is released
            // and "usb" falls back to "auto".
            val usbDetails: a2.q_2? = if (path == "auto" || path == "usb") {
                UsbOutput.instance.attach(service, path == "usb")
            } else {
                null
            }
            val noMixerAttributes = emptyList<AudioMixerAttributes>()
            if (usbDetails == null) {
                UsbOutput.instance.release()
                if (path == "usb") {
                    path = "auto"
                }
                // Output devices of class 99 are dropped and the rest are sorted with
                // DeviceComparator(1). usbDevice is the first of class 0, or null.
                val devices = audioManager!!.getDevices(2)
                val candidates = ArrayList<AudioDeviceInfo>()
                for (device in devices) {
                    if (classifyDeviceType(device.type) < 99) {
                        candidates.add(device)
                    }
                }
                val outputs = candidates.sortedWith(DeviceComparator(1))
                val usbDevice = outputs.firstOrNull { classifyDeviceType(it.type) == 0 }
                val property = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE")
                // If the property is absent, or is not a number, 48000 is assumed. The value only
                // affects the report and the mixer fallback.
                val mixerRate = (if (property != null) property.toIntOrNull() else null) ?: 48000
                // The product name loses a "USB-Audio - " prefix. Without a USB device, the fixed
                // speaker and headphones name is used.
                val deviceName = usbDevice?.productName?.toString()?.let { it.removePrefix("USB-Audio - ") }
                    ?: "This device's speaker / headphones"
                val report = StringBuilder(
                    "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}) \u00b7 " +
                        "${Build.MANUFACTURER} ${Build.MODEL} \u00b7 mixer ${j2_2.z(mixerRate)} kHz \u00b7 path: $path"
                )
                // From SDK 34, each output's supported mixer attributes are filtered to mixer
                // behavior 1, channel mask 12 and an encoding encodingToBitMask knows. The first
                // output with any left becomes bitPerfect. A failed query counts as none.
                var bitPerfect: Pair<AudioDeviceInfo, List<AudioMixerAttributes>>? = null
                for (output in outputs) {
                    val mixerAttributes: List<AudioMixerAttributes>
                    if (Build.VERSION.SDK_INT < 34) {
                        mixerAttributes = noMixerAttributes
                    } else {
                        var supported: Any? = try {
                            audioManager.getSupportedMixerAttributes(output)
                        } catch (e: Throwable) {
                            z2_2.k(e)
                        }
                        if (supported is q3.h_2) {
                            supported = noMixerAttributes
                        }
                        val stereo = ArrayList<AudioMixerAttributes>()
                        for (item in supported as Iterable<*>) {
                            val attributes = item as AudioMixerAttributes
                            if (attributes.mixerBehavior == 1 && attributes.format.channelMask == 12) {
                                if (encodingToBitMask(attributes.format.encoding) != 0) {
                                    stereo.add(attributes)
                                }
                            }
                        }
                        mixerAttributes = stereo
                    }
                    val typeName = deviceTypeName(output.type)
                    val productName = output.productName
                    val rateText = formatRatesKhz(output.sampleRates)
                    // Each output adds one report line with its type, name and rates. From SDK 34,
                    // its bit-perfect rates follow on the same line.
                    report.append("\n\u2022 " + typeName + " \u201c" + productName + "\u201d: " + rateText)
                    if (Build.VERSION.SDK_INT >= 34) {
                        val bitPerfectText = if (mixerAttributes.isEmpty()) {
                            " \u00b7 no bit-perfect"
                        } else {
                            " \u00b7 bit-perfect " + formatRatesKhz(mixerAttributes.map { it.format.sampleRate }.distinct().toIntArray())
                        }
                        report.append(bitPerfectText)
                    }
                    if (bitPerfect == null && mixerAttributes.isNotEmpty()) {
                        bitPerfect = Pair(output, mixerAttributes)
                    }
                }
                // From SDK 33, the report notes whether the 96000, encoding-21 stereo format is
                // directly playable. A failing query adds nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        val directSupport = AudioManager.getDirectPlaybackSupport(
                            AudioFormat.Builder().setSampleRate(96000).setEncoding(21).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build(),
                            OutputRoute.attributes
                        )
                        report.append("\n96 kHz 24-bit direct: " + (if (directSupport == 0) "no" else "yes ($directSupport)"))
                    } catch (e: Throwable) {
                        z2_2.k(e)
                    }
                }
                val chosen = bitPerfect
                // A found bit-perfect output wins for "auto" and "bitperfect", and this block is
                // skipped. "bitperfect" without one notes the fallback and continues, and every
                // other path always enters.
                if ((path != "auto" && path != "bitperfect") || chosen == null) {
                    if (path == "bitperfect") {
                        report.append("\nBit-perfect chosen, but no output offers it: Android's mixer instead")
                    }
                    var dsdRates: IntArray
                    // DSD rates are offered only when there is no USB device, the maker matches
                    // the one name checked, and a stereo format with encoding 33 at 705600 builds.
                    if (usbDevice == null && Build.MANUFACTURER.equals("iBasso", ignoreCase = true)) {
                        val dsdFormat: Any = try {
                            AudioFormat.Builder().setEncoding(33).setSampleRate(705600).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build()
                        } catch (e: Throwable) {
                            z2_2.k(e)
                        }
                        dsdRates = if (dsdFormat !is q3.h_2) OutputRoute.dsdRates else IntArray(0)
                    } else {
                        dsdRates = IntArray(0)
                    }
                    // hasDsd is fixed here, before dsdRates may later take the direct-profile DSD
                    // set.
                    val noDsdRates = dsdRates.isEmpty()
                    val hasDsd = !noDsdRates
                    if (Build.VERSION.SDK_INT >= 33) {
                        val directRates = TreeMap<Int, Int>()
                        val directDsd = TreeSet<Int>()
                        // From SDK 34, profiles with format 31 add each known DSD rate that equals
                        // a listed rate or eight times one. Other profiles with channel mask 12
                        // and a known encoding OR their bits into each listed rate that is in
                        // pcmRates.
                        for (profile in audioManager.getDirectProfilesForAttributes(OutputRoute.attributes)) {
                            if (Build.VERSION.SDK_INT >= 34 && profile.format == 31) {
                                for (rate in profile.sampleRates) {
                                    for (dsdRate in OutputRoute.dsdRates) {
                                        if (dsdRate / 8 == rate || dsdRate == rate) {
                                            directDsd.add(dsdRate)
                                        }
                                    }
                                }
                                continue
                            }
                            val encodingBits = encodingToBitMask(profile.format)
                            if (encodingBits != 0) {
                                if (profile.channelMasks.contains(12)) {
                                    for (rate in profile.sampleRates) {
                                        if (OutputRoute.pcmRates.contains(rate)) {
                                            directRates[rate] = (directRates[rate] ?: 0) or encodingBits
                                        }
                                    }
                                }
                            }
                        }
                        if (noDsdRates) {
                            dsdRates = directDsd.toIntArray()
                        }
                        if (dsdRates.isNotEmpty()) {
                            report.append("\ndirect DSD: " + dsdRates.joinToString("/") { RouteLambdas(5).invoke(it) as String })
                        }
                        val pcmText = if (directRates.isEmpty()) {
                            "\nno direct PCM profile"
                        } else {
                            "\ndirect PCM: " + formatRatesKhz(directRates.keys.toIntArray())
                        }
                        report.append(pcmText)
                        // "auto" takes the direct profiles except on iBasso players; "direct" always does
                        if (directRates.isNotEmpty() &&
                            ((path == "auto" && !Build.MANUFACTURER.equals("iBasso", ignoreCase = true)) || path == "direct")
                        ) {
                            return OutputRoute(
                                OutputMode.DIRECT, usbDevice, deviceName, noMixerAttributes,
                                directRates.keys.toIntArray(), directRates.values.toIntArray(),
                                report.toString(), dsdRates, hasDsd
                            )
                        }
                    }
                    // With a USB device, "auto" and "direct" read the card and device numbers from
                    // its address and parse that stream file under /proc/asound. If there is no
                    // match, the read fails or the result is empty, the device's own rates are
                    // used, capped as in parseAlsaStreams. If none of those qualify, 44100 and
                    // 48000 are used, each with all bits allowed for the SDK.
                    if (usbDevice != null && (path == "auto" || path == "direct")) {
                        val address = usbDevice.address
                        val cardMatch = Regex("card=(\\d+);device=(\\d+)").find(address)
                        var streamRates: Map<Int, Int>?
                        if (cardMatch != null) {
                            val parsed: Any = try {
                                val card = cardMatch.groupValues[1]
                                val stream = cardMatch.groupValues[2]
                                parseAlsaStreams(c4.i_2.h0(File("/proc/asound/card" + card + "/stream" + stream)))
                            } catch (e: Throwable) {
                                z2_2.k(e)
                            }
                            streamRates = (if (parsed is q3.h_2) null else parsed) as Map<Int, Int>?
                        } else {
                            streamRates = null
                        }
                        if (streamRates == null || streamRates.isEmpty()) {
                            val reported = ArrayList<Int>()
                            var candidateRates: List<Int> = reported
                            for (rate in usbDevice.sampleRates) {
                                if (OutputRoute.pcmRates.contains(rate) && rate <= (if (Build.VERSION.SDK_INT >= 33) 768000 else 192000)) {
                                    reported.add(rate)
                                }
                            }
                            if (reported.isEmpty()) {
                                candidateRates = listOf(44100, 48000)
                            }
                            streamRates = candidateRates.sorted().associateWith { if (Build.VERSION.SDK_INT >= 31) 7 else 1 }
                        }
                        // Android is then asked about each rate. Rates it refuses are reported and
                        // left out of the route.
                        val accepted = supportedEncodingsByRate(streamRates)
                        report.append("\nUSB DAC takes: " + formatRatesKhz(streamRates.keys.toIntArray()))
                        if (accepted.size < streamRates.size) {
                            val refused = ArrayList<Int>()
                            for (rate in streamRates.keys) {
                                if (!accepted.containsKey(rate)) {
                                    refused.add(rate)
                                }
                            }
                            report.append("\nAndroid refuses: " + formatRatesKhz(refused.toIntArray()))
                        }
                        return OutputRoute(
                            OutputMode.DEVICE, usbDevice, deviceName, noMixerAttributes,
                            accepted.keys.toIntArray(), accepted.values.toIntArray(),
                            report.toString(), dsdRates, hasDsd
                        )
                    }
                    // Otherwise, "auto", "direct" and "device" build the device route. pcmRates at
                    // or under the cap go through supportedEncodingsByRate. Rates above the cap
                    // are probed only on SDK 31 and 32, where each gets the bits of encodings 21
                    // and 22 that isDirectPlaybackSupported accepts; on other versions they get 0
                    // and are dropped.
                    if (path == "auto" || path == "direct" || path == "device") {
                        val highRates = OutputRoute.pcmRates.filter { it > (if (Build.VERSION.SDK_INT >= 33) 768000 else 192000) }
                        val highSupport = highRates.associateWith { rate ->
                            val sdk = Build.VERSION.SDK_INT
                            var encodingBits = 0
                            if (sdk in 31..32) {
                                for (encoding in intArrayOf(21, 22)) {
                                    // The format is built from a parcel to skip the builder's rate limit
                                    val parcel = Parcel.obtain()
                                    var supported: Any = try {
                                        parcel.writeInt(7)
                                        parcel.writeInt(encoding)
                                        parcel.writeInt(rate)
                                        parcel.writeInt(12)
                                        parcel.writeInt(0)
                                        parcel.setDataPosition(0)
                                        AudioTrack.isDirectPlaybackSupported(
                                            AudioFormat.CREATOR.createFromParcel(parcel),
                                            OutputRoute.attributes
                                        )
                                    } catch (e: Throwable) {
                                        z2_2.k(e)
                                    }
                                    if (supported is q3.h_2) {
                                        supported = false
                                    }
                                    val isSupported = supported as Boolean
                                    // The parcel is recycled after each probe, including a failed
                                    // one, because the failure is caught above.
                                    parcel.recycle()
                                    if (isSupported) {
                                        encodingBits = encodingBits or encodingToBitMask(encoding)
                                    }
                                }
                            }
                            encodingBits
                        }
                        val directHigh = highSupport.filterValues { it != 0 }
                        if (directHigh.isNotEmpty()) {
                            report.append("\ndirect above 192 kHz: " + formatRatesKhz(directHigh.keys.toIntArray()))
                        }
                        val lowRates = OutputRoute.pcmRates.filter { it <= (if (Build.VERSION.SDK_INT >= 33) 768000 else 192000) }
                        val mixerRates = supportedEncodingsByRate(lowRates.associateWith { if (Build.VERSION.SDK_INT >= 31) 7 else 1 })
                        if (mixerRates.size < lowRates.size) {
                            val refused = lowRates.filter { !mixerRates.containsKey(it) }
                            report.append("\nAndroid refuses: " + formatRatesKhz(refused.toIntArray()))
                        }
                        // Direct high rates are merged over the mixer rates, and the TreeMap sorts
                        // the keys. This keeps the rate and encoding arrays aligned and in
                        // ascending order.
                        val combined = LinkedHashMap<Int, Int>(mixerRates)
                        combined.putAll(directHigh)
                        val sortedRates = TreeMap(combined)
                        return OutputRoute(
                            OutputMode.DEVICE, usbDevice, deviceName, noMixerAttributes,
                            sortedRates.keys.toIntArray(), sortedRates.values.toIntArray(),
                            report.toString(), dsdRates, hasDsd
                        )
                    }
                    // Mixer route: a single rate, 44100 only when the mixer reports exactly that
                    // and 48000 otherwise, with all bits allowed for the SDK.
                    return OutputRoute(
                        OutputMode.MIXER, usbDevice, deviceName, noMixerAttributes,
                        intArrayOf(if (mixerRate == 44100) 44100 else 48000),
                        intArrayOf(if (Build.VERSION.SDK_INT >= 31) 7 else 1),
                        report.toString(), dsdRates, hasDsd
                    )
                }
                // Bit-perfect route: encoding bits of all attributes at the same rate are ORed, so
                // 48000 with encodings 2 and 22 yields 5. DSD is never offered here.
                val device = chosen.first
                val attributesList = chosen.second
                val rates = TreeMap<Int, Int>()
                for (attributes in attributesList) {
                    val rate = attributes.format.sampleRate
                    val previous = rates[attributes.format.sampleRate] ?: 0
                    rates[rate] = encodingToBitMask(attributes.format.encoding) or previous
                }
                // A USB-class device shows its product name. Any other device shows a fixed label
                // with its type name.
                val name = if (classifyDeviceType(device.type) == 0) {
                    device.productName.toString()
                } else {
                    "This device's DAC (" + deviceTypeName(device.type) + ")"
                }
                return OutputRoute(
                    OutputMode.BIT_PERFECT, device, name, attributesList,
                    rates.keys.toIntArray(), rates.values.toIntArray(),
                    report.toString(), IntArray(0), false
                )
            }
            // The USB route takes its name, rates, encodings, report tail and DSD rates from
            // usbDetails' c, d, e, b and f fields, and carries no AudioDeviceInfo.
            val name = usbDetails.c as String
            val rates = usbDetails.d as IntArray
            val encodings = usbDetails.e as IntArray
            val report = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}) \u00b7 " +
                "${Build.MANUFACTURER} ${Build.MODEL} \u00b7 path: $path\n" + (usbDetails.b as String?)
            val dsdRates = usbDetails.f as IntArray
            val hasDsd = !dsdRates.isEmpty()
            return OutputRoute(OutputMode.USB, null, name, noMixerAttributes, rates, encodings, report, dsdRates, hasDsd)
        }

        // Mask bit 1 sets the separator to ", " and bit 0x20 drops the transform. CharSequence
        // items and null are appended as they are, a Char as a single character, and anything else
        // through toString.
        @JvmStatic
        fun joinListToString(list: List<*>, separator: String?, transform: f2.z_2?, mask: Int): String {
            var sep = separator
            var itemTransform = transform
            if ((mask and 1) != 0) {
                sep = ", "
            }
            if ((mask and 0x20) != 0) {
                itemTransform = null
            }
            val builder = StringBuilder()
            builder.append("")
            var count = 0
            for (index in 0 until list.size) {
                val item = list.get(index)
                // The separator goes only before the second and later items.
                if (++count > 1) {
                    builder.append(sep)
                }
                if (itemTransform != null) {
                    b.b_2.n(item)
                    throw NullPointerException()
                }
                if (item == null || item is CharSequence) {
                    builder.append(item as CharSequence?)
                } else if (item is Char) {
                    builder.append(item)
                } else {
                    builder.append(item.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }

        // Binary search over paragraphs sorted by position, each covering b_3 inclusive to c
        // exclusive. Index 5 against ranges 0 to 4 and 4 to 9 returns 1. When no paragraph holds
        // the index, the result is -(insertion point + 1), so -1 means it would come first.
        @JvmStatic
        fun findParagraphByIndex(index: Int, list: List<*>): Int {
            var high = list.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = list.get(mid) as a2.r_2
                val comparison = if (paragraph.b_3 > index) {
                    1
                } else if (paragraph.c <= index) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        // Same search by line index, using d inclusive to e exclusive.
        @JvmStatic
        fun findParagraphByLineIndex(lineIndex: Int, list: ArrayList<*>): Int {
            var high = list.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = list.get(mid) as a2.r_2
                val comparison = if (paragraph.d > lineIndex) {
                    1
                } else if (paragraph.e <= lineIndex) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        // Out-of-range y values are pinned: 0 or less gives index 0, and y at or past the last
        // paragraph's g gives the last index. Values in between are searched with f inclusive to g
        // exclusive. The list must not be empty, since last() throws on an empty list.
        @JvmStatic
        fun findParagraphByY(list: ArrayList<*>, y: Float): Int {
            if (y <= 0.0f) {
                return 0
            }
            if (y >= (list.last() as a2.r_2).g) {
                return list.lastIndex
            }
            var high = list.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = list.get(mid) as a2.r_2
                val comparison = if (paragraph.f > y) {
                    1
                } else if (paragraph.g <= y) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        // Starts at the paragraph holding the range's j0_2.e and calls action on each paragraph
        // after it, stopping at the first one whose b_3 is at or past j0_2.d(range). Paragraphs
        // whose b_3 equals their c are skipped.
        @JvmStatic
        fun forEachParagraphInRange(list: ArrayList<*>, range: Long, action: (Any?) -> Any?) {
            var index = findParagraphByIndex(j0_2.e(range), list)
            val size = list.size
            while (index < size) {
                val paragraph = list.get(index) as a2.r_2
                if (paragraph.b_3 >= j0_2.d(range)) {
                    break
                }
                if (paragraph.b_3 != paragraph.c) {
                    action(paragraph)
                }
                index++
            }
        }

        // Builds the error text for a value the registry can't save, starting with the value's
        // toString.
        @JvmStatic
        fun unsupportedSaveMessage(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }
    }
}
