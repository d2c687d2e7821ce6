package com.beltaNor.dress.project.tool.storage;

/**
 * InformService's name for com.torvoro.utils.SharePreferenceUtil (same static methods, same file);
 * InformService also imports the Context-free SharePreferenceUtil, so the two simple names differ.
 */
public class SharePreferenceServiseUtil extends com.torvoro.utils.SharePreferenceUtil {
}
