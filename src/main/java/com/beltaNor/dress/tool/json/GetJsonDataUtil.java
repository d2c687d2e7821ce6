/*
 * Reads an asset file into one string, joining lines without their line breaks, which leaves JSON
 * text parseable.
 */
package com.beltaNor.dress.tool.json;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On a missing asset or read error the trace is printed and whatever was read,
            // possibly empty, is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
