/*
 * Contracts for one category list. The presenter answers with either the full response through
 * showList or a message through showError.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.DubFailarmysBean;

public class DubPlayTypesListConstract {
    public interface View extends IBaseView{
        void showList(DubFailarmysBean dubFailarmysBean);
        void showError(String msg);
    }

    public interface Presenter{

    }
}
