/*
 * Loads the message list once on create: a list request with cleared parameters is sent under the
 * loading dialog, and a parsed reply gets a new adapter on the list view. Both success and failure
 * close the dialog.
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.NewsAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.NewsDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.ListRequest;
import com.obtavex.android.superstore.util.ResponseHandler;

import java.util.List;

/**
 * 消息中心
 */
public class NewsCenterActivity extends AppCompatWithLoadingActivity implements RequestCallback {
    @BindView(R.id.lv_news)
    ListView lvNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_center);
        ButterKnife.bind(this);
        ListRequest newsRequest = new ListRequest();
        newsRequest.setListener(this);
        newsRequest.setRequestId(1);
        newsRequest.clearParams();
        loadingDialog.show();
        newsRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        List<NewsDto> news = ResponseHandler.dataList(response, new TypeToken<List<NewsDto>>() {
        }.getType());
        // An unparseable reply leaves the list without an adapter, so it stays empty; each success
        // creates a fresh adapter over the returned list rather than updating an existing one.
        if (news != null) {
            lvNews.setAdapter(new NewsAdapter(this, news));
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        // Failure only closes the dialog.
        loadingDialog.dismiss();
    }
}
