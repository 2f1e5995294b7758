package com.pelsaza.aisharecloud.data.entity;

/**
 * The menu part of the home answer; the app reads none of its fields.
 */
public class MenuBean {
}
