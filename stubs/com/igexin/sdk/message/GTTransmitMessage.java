// Stand-in for Getui's GTTransmitMessage (the Getui SDK is not served by any registry): a
// pass-through push message; the app only logs it.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
