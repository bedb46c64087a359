package com.galsaza.app;

/**
 * The steps a screen runs once its layout is set.
 */
public interface IInitView {

	void initViews();

	void setListeners();

	void init();
}
