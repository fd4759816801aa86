// Stand-in for the GDT (Youlianghui) SDK: the size asked for an express ad, in dp.
package com.qq.e.ads.nativ;

public class ADSize {
    private final int height;

    public ADSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
