/*
 * Checks the message list and the user's own works list against the server, with OtherUsers
 * creating accounts and sending requests directly. Both lists show 20 items at first and load the
 * rest when scrolled to the end. The message test also covers unread marks, the refresh that
 * re-enables paging, and opening a work from a message. The works test checks that a delete made
 * before the second page is loaded neither skips a work nor shows one twice.
 */
package com.velridex.client.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.ui.my.userrecord.UserRecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.velridex.client.core.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The user's messages and the user's dub works.
 */
@RunWith(HostRunner.class)
public class MessagesAndWorksTest {

    /** Scrolls the list to its end as a finger would, so that it asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // smoothScrollToPosition moves through the items as a scroll would, and two seconds of
        // idle time let it finish and send the next page request.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idleFor(2000);
    }

    private static int unread(String token) {
        try {
            // Unread count of type 1 messages for this token, read through the server API; the
            // IOException is rethrown unchecked so the call can sit inside a waitFor lambda.
            return OtherUsers.get("api/user/getPushCount?type=1", token).getAsJsonObject("data").get("all").getAsInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void messagesPageAreMarkedReadAndOpenTheirWork() throws IOException {
        String mine = AppHost.login();
        int work = OtherUsers.publish(mine, "我的配音");
        String other = OtherUsers.signIn();
        // 21 comments plus one like make 22 messages, two more than the first page of 20.
        for (int i = 1; i <= 21; i++) {
            OtherUsers.comment(other, work, "评论" + i);
        }
        OtherUsers.like(other, work);
        assertEquals(22, OtherUsers.get("api/user/getPushCount?type=1", mine).getAsJsonObject("data").get("all").getAsInt());

        UserMessageActivity messages = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserMessageActivity.class));
        AppHost.idleFor(100);
        AppHost.waitFor(() -> messages.adapter.getItemCount() == 20);
        RecyclerView list = messages.rvMessage;
        AppHost.idleFor(100);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The newest message, the like, comes first and is still marked unread.
        assertTrue(((TextView) first.findViewById(R.id.tv_content)).getText().toString().contains("赞了你的作品《我的配音》"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_unread).getVisibility());
        scrollToEnd(list);
        AppHost.waitFor(() -> messages.adapter.getItemCount() == 22);
        // The oldest comment comes last; the text up to the full-width colon is stripped so only
        // the comment remains.
        assertEquals("评论1", messages.adapter.getItem(21).getContent().replaceAll(".*：", ""));
        // each loaded page is marked read on the server
        AppHost.waitFor(() -> unread(mine) == 0);
        // past the last page, a pull to refresh lets the list page again
        scrollToEnd(list);
        // Scrolling past the last page sets noMoreData; the refresh goes back to the first 20, and
        // a further scroll must load 22 again, showing that paging works once more.
        AppHost.waitFor(() -> messages.noMoreData);
        messages.ptrframe.autoRefresh();
        AppHost.waitFor(() -> messages.adapter.getItemCount() == 20);
        list.scrollToPosition(0);
        AppHost.idleFor(100);
        scrollToEnd(list);
        AppHost.waitFor(() -> messages.adapter.getItemCount() == 22);

        // a message opens its work; it is then removed
        list.scrollToPosition(0);
        AppHost.idleFor(100);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Tapping clears the unread dot at once, before the next screen is started.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_unread).getVisibility());
        Intent next = AppHost.waitStarted();
        assertEquals(DubFailarmyWorkListActivity.class.getName(), next.getComponent().getClassName());
        // The work id reaches the next screen as a sticky DubWorkListDataEvent, not as an intent
        // extra.
        assertEquals(work, EventBus.getDefault().getStickyEvent(DubWorkListDataEvent.class).getUserWorkId());
        android.app.Activity shown = AppHost.start(next);
        AppHost.waitFor(() -> AppHost.texts(shown).contains("我的配音"));
        // The opened message is gone on the server, leaving 21 of the 22.
        assertEquals(21, OtherUsers.get("api/user/getPushMessage?perPage=50&page=1&type=1&parentType=0", mine).getAsJsonArray("data").size());
    }

    @Test
    public void myWorksPageAndDelete() throws IOException {
        String mine = AppHost.login();
        // 22 works, listed newest first, so 作品22 heads the first page of 20.
        for (int i = 1; i <= 22; i++) {
            OtherUsers.publish(mine, "作品" + i);
        }
        UserRecordActivity works = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserRecordActivity.class));
        AppHost.waitFor(() -> works.adapter.getData().size() == 20);
        assertEquals("作品22", works.adapter.getData().get(0).getTitle());

        // a delete before the second page: the server's pages move up by one, and no work is skipped
        AppHost.idleFor(100);
        // Delete on the first row opens a confirmation dialog; its positive button sends the
        // delete.
        tap(works.rvRecord.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the delete the list shows 20 items again, now starting with 作品21, so the next page
        // must add only 作品1.
        AppHost.waitFor(() -> works.adapter.getData().size() == 20 && "作品21".equals(works.adapter.getData().get(0).getTitle()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        scrollToEnd(works.rvRecord);
        AppHost.waitFor(() -> works.adapter.getData().size() == 21);
        assertEquals("作品1", works.adapter.getData().get(20).getTitle());
        // The server confirms that 21 works remain.
        assertEquals(21, OtherUsers.get("api/videoUserWork/userList?size=50&page=1", mine).getAsJsonArray("data").size());
    }
}
