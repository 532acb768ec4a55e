/*
 * Posts comments and loads comment pages through KnowledgeCircleApiFactory, registers each
 * subscription with addDisposable, and turns each reply into a success or error callback on the
 * view.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.knowledgecircle.KnowCommentBody;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleApiFactory;

public class KnowledgeDetailPresenter extends BasePresenter<KnowledgeDetailConstract.View> implements KnowledgeDetailConstract.Presenter  {


    public KnowledgeDetailPresenter(KnowledgeDetailConstract.View baseView) {
        super(baseView);
    }


    /**
     * Wraps content and id in a KnowCommentBody. A reply counts as posted only when msg equals
     * "success" exactly; any other msg, including null, is passed to showCommentError.
     */
    public void submitComment(String content,int id){
        addDisposable(KnowledgeCircleApiFactory.addComment(new KnowCommentBody(content, id)).subscribe(data ->{

            if("success".equals(data.getMsg())){
                view.showCommentResult(data);
            }else {
                view.showCommentError(data.getMsg());
            }
        }, error -> {
            // Network or parsing failures take the same error path, with the throwable's message,
            // which may be null.
            view.showCommentError(error.getMessage());
        }));
    }


    /**
     * Page arguments go to getCommentList unchanged, and the same exact "success" test splits the
     * result between showCommentList and showListError.
     */
    public void loadComments(int projectId, int pageNumber, int pageSize) {
        addDisposable(KnowledgeCircleApiFactory.getCommentList(projectId,pageNumber,pageSize).subscribe(data -> {
            if("success".equals(data.getMsg())){
                view.showCommentList(data);
            }else {
                view.showListError(data.getMsg());
            }
        },error -> {
            view.showListError(error.getMessage());
        }));
    }
}
