/*
 * Comparator whose kind picks the order: kind 0 puts online PeerInfo entries before offline ones
 * by comparing its arguments in swapped order, kind 1 orders AudioDeviceInfo entries by
 * AudioMiscUtils.classifyDeviceType of their type, and any other kind orders PeerInfo entries by
 * name.
 */
package app.download;

import android.media.AudioDeviceInfo;

import app.audio.format.AudioMiscUtils;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // online peers first
                return SampleRateFormatter.compareValues(((PeerInfo) obj2).online, ((PeerInfo) obj).online);
            case 1:
                AudioDeviceInfo info = (AudioDeviceInfo) obj;
                int[] common44 = AudioDevice.COMMON_RATES_44_FAMILY;
                // Devices whose types fall in the same class compare as equal, so a stable sort
                // keeps their incoming order.
                return SampleRateFormatter.compareValues(AudioMiscUtils.classifyDeviceType(info.getType()), AudioMiscUtils.classifyDeviceType(((AudioDeviceInfo) obj2).getType()));
            default:
                // Ascending by name through compareValues, with no grouping by online state.
                return SampleRateFormatter.compareValues(((PeerInfo) obj).name, ((PeerInfo) obj2).name);
        }
    }
}
