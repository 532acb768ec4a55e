/*
 * Declares the contract between the knowledge detail screen and its presenter: the view gets a
 * comment-post result or error and a comment page or error, with errors as message strings, and
 * the Presenter interface adds no methods.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.knowledgecircle.KnowCommentBackData;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;

public class KnowledgeDetailConstract {
    public  interface Presenter{

    }
    public  interface View extends IBaseView{

        /**
         * Both success callbacks receive the whole reply, whose msg the presenter has already
         * matched against "success".
         */
        void showCommentResult(KnowCommentBackData commentBackData);
        void showCommentError(String msg);

        void showCommentList(KnowCommentListData data);
        void showListError(String msg);
    }
}
