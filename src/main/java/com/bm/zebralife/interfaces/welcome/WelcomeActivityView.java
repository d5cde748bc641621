/*
 * Two no-argument callbacks, goMain and goGuide, that a welcome view must implement.
 */
package com.bm.zebralife.interfaces.welcome;

import com.corelibs.base.BaseView;

public interface WelcomeActivityView extends BaseView {
	
	void goMain();
	
	void goGuide();

}
