package com.gardelor.ui.adapter;

/**
 * 大赛选歌监听
 * 
 *
 */
public interface RaceSelectListener {
}
