/*
 * greenDAO property converter that stores a string map as a JSON text column and reads it back
 * with JsonUtils. A null map maps to a null column, and a null column maps back to a null map.
 */
package com.pelsaza.aisharecloud.data.entity;

import java.util.Map;

import mlnx.com.zenberen.Utils.JsonUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChannelExtraConverter implements PropertyConverter<Map<String, String>, String> {
    @Override
    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        return entityProperty == null ? null : JsonUtils.toJson(entityProperty);
    }

    @Override
    public Map<String, String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            try {
                // Malformed JSON is logged and turned into null, so a null result cannot tell a
                // bad column from a null one.
                return JsonUtils.parseObject(databaseValue, Map.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
