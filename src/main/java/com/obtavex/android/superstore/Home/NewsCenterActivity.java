package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.NewsAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.NewsDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.ListRequest;
import com.obtavex.android.superstore.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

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
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("result").equals("1")) {
                List<NewsDto> news = new Gson().fromJson(json.getString("data"), new TypeToken<List<NewsDto>>() {
                }.getType());
                lvNews.setAdapter(new NewsAdapter(this, news));
            } else {
                ToastUtil.show(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
