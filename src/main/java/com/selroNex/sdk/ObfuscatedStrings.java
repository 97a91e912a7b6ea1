package com.selroNex.sdk;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class ObfuscatedStrings {

    private static final StringFogImpl stringFog = new StringFogImpl();

    public static String encrypt(String data) {
        //"azura8888“是逻辑加密key，会编译到DEX中，请设置高难度。
        return stringFog.encrypt(data, "azura8888");
    }
    public static String decrypt(String data) {
        //"azura8888“是逻辑加密key，会编译到DEX中，请设置高难度。
        return stringFog.decrypt(data, "azura8888");
    }
    /**
     * 判断字符串是否过长，防止加密出错。
     *
     */
    public static boolean isOverflow(String data) {
        //"azura8888“是逻辑加密key，会编译到DEX中，请设置高难度。
        return stringFog.overflow(data, "azura8888");
    }
}
