package com.example.taskwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the third-party task-wall SDK (悬赏任务墙) whose pages MoneyTaskUtil opens: the task
 * detail, the user's own tasks and the ranking list. The real SDK and its service can't be had
 * here, so this is one plain page that shows which page was asked for, for which user and task.
 * It needs an activity entry in the manifest.
 */
public class TaskWallActivity extends Activity {

    public static final String PAGE_TASK_DETAIL = "task_detail";
    public static final String PAGE_MINE = "mine";
    public static final String PAGE_RANKING_LIST = "ranking_list";

    public static final String EXTRA_PAGE = "task_wall_page";
    public static final String EXTRA_USER_ID = "task_wall_user_id";
    public static final String EXTRA_TASK_ID = "task_wall_task_id";

    public static void start(Context context, String page, String userId, long taskId) {
        Intent intent = new Intent(context, TaskWallActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String page = getIntent().getStringExtra(EXTRA_PAGE);
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        long taskId = getIntent().getLongExtra(EXTRA_TASK_ID, 0L);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setTextSize(20f);
        title.setText(titleOf(page));
        root.addView(title);

        TextView user = new TextView(this);
        user.setText("用户：" + userId);
        root.addView(user);

        if (PAGE_TASK_DETAIL.equals(page)) {
            TextView task = new TextView(this);
            task.setText("任务：" + taskId);
            root.addView(task);
        }

        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        root.addView(back, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private static String titleOf(String page) {
        if (PAGE_TASK_DETAIL.equals(page)) {
            return "任务详情";
        }
        if (PAGE_MINE.equals(page)) {
            return "我的任务";
        }
        if (PAGE_RANKING_LIST.equals(page)) {
            return "排行榜";
        }
        return "任务墙";
    }
}
