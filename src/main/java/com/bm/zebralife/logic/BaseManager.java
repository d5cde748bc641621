/*
 * Gives each manager instance its own BaseLogic, built from App.getInstance() when the manager is
 * constructed, so the App instance must already exist by then.
 */
package com.bm.zebralife.logic;

import com.bm.corelibs.logic.BaseLogic;
import com.bm.zebralife.App;

/**
 * Base of the older managers: each builds its requests on its own {@link BaseLogic}.
 */
public class BaseManager {

    protected BaseLogic logic = new BaseLogic(App.getInstance());
}
