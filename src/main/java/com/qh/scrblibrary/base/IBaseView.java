package com.qh.scrblibrary.base;

/**
 * View side of every presenter: failures reach the screen through showError.
 */
public interface IBaseView {
    void showError(String msg);
}
