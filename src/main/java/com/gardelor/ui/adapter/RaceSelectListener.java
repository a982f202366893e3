package com.gardelor.ui.adapter;

/**
 * 大赛选歌监听: called with the row's entry when that row's avatar is tapped.
 * 
 *
 */
public interface RaceSelectListener extends RaceUserSelectListener {
}
