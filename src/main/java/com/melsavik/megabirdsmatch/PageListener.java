package com.melsavik.megabirdsmatch;

/**
 * Receive page selection events
 */
public interface PageListener {
    /**
     * Occurs when a page is selected
     * @param page the selected page
     */
    void onPageSelected(int page);
}
