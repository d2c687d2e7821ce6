package com.torvoro.utils;

/**
 * The SDK's own link to its maker's cloud. The app uploads the data itself (InformService), so
 * the SDK holds one but sends nothing through it.
 */
public class WebSocketHttpRequester {
}
