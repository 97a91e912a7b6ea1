// Stand-in for StringFog's XOR cipher (com.github.megatronking.stringfog.xor.StringFogImpl). It deliberately decodes
// NOTHING: the project's hidden strings stay hidden (DEVELOPERS.md), so encrypt and decrypt return their input
// unchanged and overflow is always false.
package com.github.megatronking.stringfog.xor;

public final class StringFogImpl {

    public String encrypt(String data, String key) {
        return data;
    }

    public String decrypt(String data, String key) {
        return data;
    }

    public boolean overflow(String data, String key) {
        return false;
    }
}
