package com.ixvotec.pay;

import android.app.Activity;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the game's product table (assets/products.csv: index, name, price, price type, then one
 * product id column per store) and builds its ProductInfo records.
 */
public class ProductInfoGenerator {
    private static final String PRODUCT_TABLE = "products.csv";
    private static final List<String[]> rows = new ArrayList<>();
    private static final Map<String, ProductInfo> products = new HashMap<>();
    private static int idColumn;

    /**
     * @param storeIdColumn the table column that holds this store's product ids
     */
    public static void setInfodataFromAsset(Activity activity, int storeIdColumn) {
        rows.clear();
        idColumn = storeIdColumn;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open(PRODUCT_TABLE), "UTF-8"))) {
            String line = reader.readLine(); // header
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    rows.add(line.split(","));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This store's product ids as a JSON array.
     */
    public static String getProductIdJson() {
        JSONArray ids = new JSONArray();
        for (String[] row : rows) {
            ids.put(row[idColumn].trim());
        }
        return ids.toString();
    }

    public static void generateProductInfo() {
        products.clear();
        for (String[] row : rows) {
            ProductInfo info = new ProductInfo(Integer.parseInt(row[0].trim()), row[1].trim(), row[2].trim(),
                    Integer.parseInt(row[3].trim()), row[idColumn].trim());
            products.put(info.productId, info);
        }
    }

    /**
     * Null for an id that is not in the table or before generateProductInfo.
     */
    public static ProductInfo getProductInfo(String productId) {
        return products.get(productId);
    }
}
