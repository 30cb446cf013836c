/*
 * Loads a bundled asset file as UTF-8 text in a single read, printing the byte count returned by
 * that read, and returns an empty string if opening or reading throws.
 */
package com.pritevex.three.pinyin.helper;

import android.content.Context;

import kotlin.text.Charsets;

import java.io.InputStream;

public class AssetReader {
    /**
     * 读取assets资源文件
     * @param ctx:上下文对象
     * @param fileName: 文件名(需带上扩展名), 如"test.txt"
     * @return 返回文件内容
     */
    public static String readAssetFile(Context ctx, String fileName)
    {
        String res="";
        try{
            InputStream input = ctx.getResources().getAssets().open(fileName);
            int size = input.available();
            byte[] buffer = new byte[size];
            System.out.println(input.read(buffer));
            input.close();
            // Decodes the whole buffer as UTF-8, so the asset must be stored in that encoding to
            // come out intact.
            res = new String(buffer, Charsets.UTF_8);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return res;
    }
}
