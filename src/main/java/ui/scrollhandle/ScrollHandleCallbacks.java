package ui.scrollhandle;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * In ScrollHandle, setupLayout must come before the other calls, which read the view it stores.
 */
public interface ScrollHandleCallbacks {

    /**
     * 设置页码
     * 
     * @param pageNumber
     */
    void setPageNum(int pageNumber);

    /**
     * 设置滚动条位置
     * 
     * @param position
     */
    void setScroll(float position);

    /**
     * 判断是否显示
     * 
     * @return
     */
    boolean isShowing();

    /**
     * 延迟隐藏滚动条
     */
    void scheduleHide();

    /**
     * 显示滚动条
     */
    void show();

    /**
     * 隐藏滚动条
     */
    void hide();

    /**
     * 释放
     */
    void detach();

    /**
     * 设置PDF
     * 
     * @param pdfView
     */
    void setupLayout(PDFView pdfView);
}
