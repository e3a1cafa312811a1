/*
 * Takes exclusive hold of a USB audio device so native code can drive it directly. attach finds
 * the first device with an audio streaming interface that has an isochronous OUT endpoint, and
 * asks Android for permission if needed. It then opens the device, claims its audio-class
 * interfaces, and passes the file descriptor and raw descriptors to Native.usbAttach, whose JSON
 * reply becomes the returned a2.q_2. The connection, claimed interfaces, device name and result
 * live in static fields that release clears. The DAC volume is remembered in preferences under a
 * per-device key.
 */
package app.download;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.tortarix.infinitylink.LinkService;
import com.tortarix.infinitylink.Native;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class UsbDacManager {

	public static Context appContext;
	public static a2.q_2 dac;
	/**
	 * Non-null only while a device is held. attach compares it to skip reopening the same device,
	 * and setVolume does nothing while it is null.
	 */
	public static String deviceName;
	public static UsbDeviceConnection connection;
	/**
	 * Declared as Object, but it only ever holds a List of interfaces, because release casts it to
	 * List. It is empty when nothing is held.
	 */
	public static Object claimedInterfaces;
	public static UsbDevice pendingDevice;
	/**
	 * Name of the last device that permission was requested for, so repeated attach calls ask only
	 * once.
	 */
	public static String pendingName;
	/**
	 * Has the form "usbvol:<vendorId>:<productId>". It is set on each successful attach and is not
	 * cleared by release.
	 */
	public static String volumeKey;
	public static final UsbDacManager instance = new UsbDacManager();

	static {
		claimedInterfaces = CollectionsKt.emptyList();
		volumeKey = "";
	}

	// Looks for an audio streaming interface (protocol 0x20) with an isochronous OUT endpoint.
	public static boolean isAudioDac(UsbDevice device) {
		// Returns false for a device with no interfaces. An IntRange is not a Collection, so the
		// emptiness test never short-circuits and the loop simply runs zero times.
		boolean value;
		Iterable intRange = RangesKt.until(0, device.getInterfaceCount());
		if (!(intRange instanceof Collection) || !((Collection) intRange).isEmpty()) {
			IntIterator intIterator = (IntIterator) intRange.iterator();
			while (true) {
				if (!intIterator.hasNext()) {
					value = false;
					break;
				}

				int index = intIterator.nextInt();
				UsbInterface usbInterface = device.getInterface(index);
				Intrinsics.checkNotNullExpressionValue(usbInterface, "getInterface(...)");

				if (usbInterface.getInterfaceClass() == 1 && usbInterface.getInterfaceSubclass() == 2 && usbInterface.getInterfaceProtocol() == 32) {
					Iterable endpointRange = RangesKt.until(0, usbInterface.getEndpointCount());
					if (!(endpointRange instanceof Collection) || !((Collection) endpointRange).isEmpty()) {
						IntIterator endpointIterator = (IntIterator) endpointRange.iterator();
						while (true) {
							if (!endpointIterator.hasNext()) {
								break;
							}

							UsbEndpoint usbEndpoint = usbInterface.getEndpoint(endpointIterator.nextInt());
							if (usbEndpoint.getDirection() == 0 && usbEndpoint.getType() == 1) {
								// One matching endpoint is enough. An interface without one falls
								// through to the next interface index.
								return true;
							}
						}
					}
				}
			}
		} else {
			value = false;
		}
		return value;
	}

	/**
	 * Can only lower the DAC's volume, never raise it. The target is the media percent when
	 * fromMedia is true; otherwise it is the saved value, or 30 when nothing is saved (-1).
	 * Example: DAC at 80, nothing saved, fromMedia false gives a target of 30, so the DAC is set
	 * to 30 and 30 is saved. If the DAC is at 20, it stays at 20 and 20 is saved.
	 */
	public static void limitVolume(
		LinkService linkService,
		int percent,
		boolean fromMedia
	) {
		int usbVolume = Native.usbVolumeNow();
		// A negative reading returns before anything is set or saved.
		if (usbVolume < 0) {
			return;
		}

		int maxPercent = LinkState2.getPrefs(linkService).getInt(volumeKey, -1);

		int volume = percent;
		if (!fromMedia) {
			if (maxPercent >= 0) {
				volume = maxPercent;
			} else {
				volume = 30;
			}
		}

		if (volume < usbVolume) {
			Native.usbVolume(volume, false);

			String string = "";
			if (fromMedia) {
				string = "the phone's media volume: " + percent + " %";
			} else if (maxPercent >= 0) {
				string = "as it was left";
			} else {
				string = "a new DAC: quiet first";
			}

			LinkState2.log(
				"usb: the DAC's volume " +
				usbVolume + " % → " + volume + " % (" +
				string + ")"
			);
		}

		SharedPreferences.Editor editor = LinkState2.getPrefs(linkService).edit();
		// Saves the lower of target and current volume, which is the DAC's volume after this call
		// in both cases.
		editor.putInt(volumeKey, Math.min(volume, usbVolume)).apply();
	}

	public static final int[] readIntArray(
		JSONObject jsonObject,
		String key
	) throws JSONException {
		// Throws JSONException when the key is missing, is not an array, or holds a value that
		// cannot be read as an int.
		JSONArray jsonArray = jsonObject.getJSONArray(key);
		int length = jsonArray.length();
		int[] data = new int[length];
		for (int index = 0; index < length; index++) {
			data[index] = jsonArray.getInt(index);
		}

		return data;
	}

	/**
	 * Does nothing when no connection is held, so a second call has no effect.
	 */
	public final synchronized void release() {
		UsbDeviceConnection deviceConnection = connection;
		if (deviceConnection == null) {
			return;
		}

		// Native code was given this connection's file descriptor in attach, so it is detached
		// before the interfaces are released and the connection is closed.
		Native.usbDetach();
		Iterator iterator = ((List) claimedInterfaces).iterator();
		while (iterator.hasNext()) {
			Object usbInterface = iterator.next();
			Intrinsics.checkNotNullExpressionValue(usbInterface, "next(...)");

			try {
				deviceConnection.releaseInterface((UsbInterface) usbInterface);
			} catch (Throwable throwable) {
				// A failure here goes to Events.toFailure and the loop continues, so the
				// connection is still closed.
				Events.toFailure(throwable);
			}
		}

		try {
			deviceConnection.close();
		} catch (Throwable throwable2) {
			Events.toFailure(throwable2);
		}
		String name = deviceName;
		if (name != null) {
			LinkState2.log("usb: the DAC is Android's again");
		}

		connection = null;
		claimedInterfaces = CollectionsKt.emptyList();
		deviceName = null;
		dac = null;
	}

	public final synchronized void setVolume(
		int volume,
		boolean userMovedMain
	) {
		Context context = null;
		String string = deviceName;
		if (string == null) {
			return;
		}
		// Every change reaches native code. Only changes with userMovedMain false are saved, and
		// only after attach has set appContext.
		Native.usbVolume(volume, userMovedMain);

		if (userMovedMain) {
			return;
		}

		context = appContext;
		if (context != null) {
			SharedPreferences.Editor editor = LinkState2.getPrefs(context).edit();
			editor.putInt(volumeKey, volume).apply();
		}
	}

	/**
	 * Returns the held device's a2.q_2, or null when no manager or DAC is found, permission is
	 * pending, opening fails, or native attach gives no usable result. A previously held device is
	 * released before a different one is opened, so a failed switch leaves nothing held.
	 */
	public final synchronized a2.q_2 attach(
		LinkService linkService,
		boolean askPermission
	) {
		try {
			UsbManager usbManager = linkService.getSystemService(UsbManager.class);
			Object found;
			if (usbManager != null) {
				try {
					HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

					if (deviceList != null) {
						Collection<UsbDevice> devices = deviceList.values();
						if (devices != null) {
							Iterator iterator = devices.iterator();
							Object candidate;
							do {
								if (!iterator.hasNext()) {
									candidate = null;
									break;
								}
								candidate = iterator.next();
							} while (!isAudioDac((UsbDevice) candidate));
							found = candidate;
						} else {
							found = null;
						}
					} else {
						found = null;
					}
				} catch (Throwable throwable) {
					// A throw while listing devices becomes Events.toFailure's result, which the
					// q3.h_2 check below turns into null.
					found = Events.toFailure(throwable);
				}
			} else {
				found = null;
			}

			UsbDevice usbDevice = (UsbDevice) (found instanceof q3.h_2 ? null : found);
			if (usbManager != null && usbDevice != null) {
				// If the held device has the same name, the existing result is returned without
				// reopening or reclaiming.
				if (Intrinsics.areEqual(deviceName, usbDevice.getDeviceName())) {
					return dac;
				} else {
					release();
					pendingDevice = null;
					boolean hasPermission = usbManager.hasPermission(usbDevice);
					boolean claimFailed = false;
					if (!hasPermission) {
						pendingDevice = usbDevice;
						// Asks only once per device.
						if (askPermission && !Intrinsics.areEqual(pendingName, usbDevice.getDeviceName())) {
							pendingName = usbDevice.getDeviceName();
							g0.h1_2 linkState = LinkState2.linkEnabled;
							LinkState2.log("usb: asking Android for " + usbDevice.getProductName());
							// Adds PendingIntent.FLAG_MUTABLE from API 31, where mutability must
							// be stated, to FLAG_UPDATE_CURRENT. The intent is limited to this
							// package.
							int flags = (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0) | 0x8000000;
							Intent intent = new Intent("com.tortarix.infinitylink.USB_PERMISSION").setPackage(linkService.getPackageName());
							PendingIntent broadcast = PendingIntent.getBroadcast(linkService, 0, intent, flags);
							usbManager.requestPermission(usbDevice, broadcast);
						}

						// Returns null whether or not a request was sent. Once permission is
						// granted, a later attach takes the other branch.
						return null;
					} else {
						AudioManager mgr = linkService.getSystemService(AudioManager.class);
						// Media stream volume as a rounded percentage.
						int max = Math.max(1, mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
						int current = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
						// Rounds to the nearest percent, and max is at least 1 to avoid dividing
						// by zero. Example: max 15 and current 7 give (700 + 7) / 15 = 47.
						int percent = (current * 100 + max / 2) / max;

						// Output types 11 and 22 are USB devices and USB headsets.
						boolean hasUsbOutput = false;
						// 2 is AudioManager.GET_DEVICES_OUTPUTS. The result decides whether
						// limitVolume follows the media volume or the saved one.
						for (AudioDeviceInfo device : mgr.getDevices(2)) {
							if (device.getType() == 11 || device.getType() == 22) {
								hasUsbOutput = true;
								break;
							}
						}

						Object opened;
						try {
							opened = usbManager.openDevice(usbDevice);
						} catch (Throwable throwable) {
							opened = Events.toFailure(throwable);
						}
						UsbDeviceConnection connection = (UsbDeviceConnection) (opened instanceof q3.h_2 ? null : opened);
						if (connection == null) {
							return null;
						}

						IntRange ir = RangesKt.until(0, usbDevice.getInterfaceCount());
						ArrayList allInterfaces = new ArrayList(CollectionsKt.collectionSizeOrDefault(ir, 10));
						IntIterator matches = ir.iterator();
						Object usbInterface;
						while (true) {
							if (!matches.hasNext()) {
								break;
							}
							int index = matches.nextInt();
							usbInterface = usbDevice.getInterface(index);
							allInterfaces.add((UsbInterface) usbInterface);
						}

						ArrayList audioInterfaces = new ArrayList<>();

						Iterator iterator = allInterfaces.iterator();
						while (true) {
							if (!iterator.hasNext()) {
								break;
							}
							usbInterface = iterator.next();
							int classCheck = ((UsbInterface) usbInterface).getInterfaceClass();
							// Class 1 is audio, so control and streaming interfaces are both
							// claimed, not only the one isAudioDac matched.
							if (classCheck == 1) {
								audioInterfaces.add(usbInterface);
							}
						}

						// Keeps one interface per id.
						HashSet seenIds = new HashSet<Object>();
						ArrayList uniqueInterfaces = new ArrayList();
						int audioCount = audioInterfaces.size();

						int position = 0;
						while (true) {
							if (position >= audioCount) {
								break;
							}
							Object candidateInterface = audioInterfaces.get(position);
							// Alternate settings of one interface share its id. Only the first one
							// seen is kept, so each id is claimed once.
							if (seenIds.add(((UsbInterface) candidateInterface).getId())) {
								uniqueInterfaces.add(candidateInterface);
							}

							position += 1;
						}

						if (!uniqueInterfaces.isEmpty()) {
							iterator = uniqueInterfaces.iterator();
							while (true) {
								if (!iterator.hasNext()) {
									break;
								}

								usbInterface = iterator.next();

								// Passing true as force lets the claim detach a kernel driver. The
								// first refused claim stops the loop and skips native attach.
								if (connection.claimInterface((UsbInterface) usbInterface, true)) {
									continue;
								}

								claimFailed = true;
								break;
							}
						}

						String attachResult = null;
						if (!claimFailed) {
							int fd = connection.getFileDescriptor();
							byte[] rawDesc = connection.getRawDescriptors();

							// Also runs when no audio interface was claimed. A null reply leaves
							// info null.
							attachResult = Native.usbAttach(fd, rawDesc);
						}

						a2.q_2 info = null;
						if (attachResult != null) {
							Object parsed;
							try {
								parsed = new JSONObject(attachResult);
							} catch (Throwable throwable) {
								parsed = Events.toFailure(throwable);
							}

							JSONObject json = (JSONObject) (parsed instanceof q3.h_2 ? null : parsed);
							if (json != null) {
								String productName = usbDevice.getProductName();
								if (productName == null) {
									productName = "USB DAC";
								}

								String name = productName;
								String[] nameParts = new String[2];
								int[] rates = readIntArray(json, "rates");
								int[] masks = readIntArray(json, "masks");
								int[] dsd = readIntArray(json, "dsd");
								nameParts[0] = usbDevice.getManufacturerName();
								nameParts[1] = name;
								// Joins the non-null manufacturer and product names with a space,
								// so a null manufacturer gives just the product name.
								String joinedName = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(nameParts), " ", "", "", -1, "...", null);
								String description = "USB driver: " + joinedName + " · " + json.getString("diag");
								info = new a2.q_2(name, rates, masks, dsd, description);
							}
						}

						// Stored before info is checked, so the release below can close this
						// connection and release its claimed interfaces on failure.
						UsbDacManager.connection = connection;
						claimedInterfaces = uniqueInterfaces;
						if (info == null) {
							g0.h1_2 linkState = LinkState2.linkEnabled;
							StringBuilder message = new StringBuilder();
							message.append("usb: ");
							message.append(usbDevice.getProductName());
							message.append(" not taken — ");
							String string;
							if (claimFailed) {
								string = "Android kept its audio interfaces";
							} else {
								string = "not a DAC this driver plays to";
							}

							message.append(string);

							LinkState2.log(message.toString());
							release();
							return null;
						} else {
							deviceName = usbDevice.getDeviceName();
							dac = info;
							appContext = linkService.getApplicationContext();
							StringBuilder key = new StringBuilder();
							key.append("usbvol:");
							key.append(usbDevice.getVendorId());
							key.append(':');
							key.append(usbDevice.getProductId());
							// Example: vendor id 1234 and product id 5 give "usbvol:1234:5". It is
							// set before limitVolume, which reads it.
							volumeKey = key.toString();
							g0.h1_2 linkState = LinkState2.linkEnabled;
							StringBuilder message = new StringBuilder();
							message.append("usb: holding ");
							message.append((String) info.b);

							LinkState2.log(message.toString());
							limitVolume(linkService, percent, hasUsbOutput);
							return info;
						}
					}
				}
			} else {
				this.release();
				// Also forgets the pending name, so the same device plugged in again gets a new
				// permission request.
				pendingName = null;
				pendingDevice = null;
				return null;
			}
		} catch (Throwable undeclared) {
			// Rethrows unchanged, including a JSONException from reading the native reply.
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
