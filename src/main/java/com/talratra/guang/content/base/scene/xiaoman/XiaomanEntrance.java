/*
 * Declares a contract for loading one or many Material items with results delivered through
 * listener callbacks, plus show and click reporting with or without a specific Material.
 * FunctionXiaomanEntrance implements every method with a body that only measures its own elapsed
 * time. None of its methods reads its argument or invokes a listener, so a caller waiting on
 * onSuccess or onError receives no callback from it.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import unnamed.Material;
import unnamed.StringDecoder;

@Keep
public interface XiaomanEntrance {

    void loadMaterial(XiaomanEntrance.MaterialListener listener);
    void loadMaterials(XiaomanEntrance.MaterialsListener listener);

    /**
     * The no-argument stat methods report without naming an item, while the overloads below take
     * the Material being shown or clicked.
     */
    void statShow();
    void statClick();
    void statShow(Material material);
    void statClick(Material material);

    @Keep
    interface MaterialsListener {
        void onSuccess(@NonNull List<Material> materials);
        void onError(String code, String msg);
    }

    @Keep
    interface MaterialListener {
        void onSuccess(@NonNull Material material);
        void onError(String code, String msg);
    }

    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {
        @Override
        public void loadMaterial(MaterialListener listener) {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852773L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852773L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852773L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852773L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow(Material material) {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852773L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick(Material material) {
            long l = System.currentTimeMillis();
            long s = System.currentTimeMillis() - l;
            if (s > 1708589852773L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
