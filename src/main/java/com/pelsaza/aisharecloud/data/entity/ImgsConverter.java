/*
 * Turns a list of image strings into a JSON array string for a greenDAO column, and parses that
 * string back into a list of strings. A null list or a null column value passes through as null in
 * either direction.
 */
package com.pelsaza.aisharecloud.data.entity;

import com.alibaba.fastjson.JSON;

import java.util.List;

import mlnx.com.zenberen.Utils.JsonUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the image list as a JSON string column for greenDAO.
 */
public class ImgsConverter implements PropertyConverter<List<String>, String> {
    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : JsonUtils.toJson(entityProperty);
    }

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : JSON.parseArray(databaseValue, String.class);
    }
}
