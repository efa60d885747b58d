/*
 * Shows the user's delivery addresses and, unless opened with a "mine" extra, returns a tapped
 * address to the caller. Addresses load through one reused request into a list that the adapter
 * holds. The add link opens ModifyOrAddDeliverAddrActivity, and a RESULT_OK from it triggers a
 * reload.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.AddressAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.MyAddrDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.ProfileRequest;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送地址
 */
public class DeliverAddrActivity extends AppCompatWithLoadingActivity implements RequestCallback {
    @BindView(R.id.lv_address)
    ListView lvAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    private List<MyAddrDto> addresses;
    private AddressAdapter addressAdapter;
    private ProfileRequest addressRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_addr);
        ButterKnife.bind(this);
        // Any non-null "mine" extra switches to browse mode, where the adapter gets mode 1 and
        // taps on rows are ignored.
        final boolean fromMine = getIntent().getStringExtra("mine") != null;
        addresses = new ArrayList<>();
        lvAddress.setAdapter(addressAdapter = new AddressAdapter(this, addresses, fromMine ? 1 : 0));
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (fromMine) {
                    return;
                }
                MyAddrDto address = addresses.get(position);
                // Only addresses flagged as reachable are returned; for others a toast shows and
                // the screen stays open.
                if (address.isReach()) {
                    // ComitOrderActivity reads this "address_dto" extra when its request code 1111
                    // returns RESULT_OK.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("address_dto", address));
                    finish();
                } else {
                    ToastUtil.show("该地址超出门店配送范围");
                }
            }
        });
        tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(DeliverAddrActivity.this, ModifyOrAddDeliverAddrActivity.class), 1111);
            }
        });

        // Created once and resent by every reload.
        addressRequest = new ProfileRequest();
        addressRequest.setListener(this);
        addressRequest.setRequestId(1);
        loadAddresses();
    }

    private void loadAddresses() {
        loadingDialog.show();
        // Params are rebuilt before every send.
        addressRequest.buildParams();
        addressRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        List<MyAddrDto> list = ResponseHandler.dataList(response, new TypeToken<List<MyAddrDto>>() {
        }.getType());
        if (list != null) {
            // Clearing first makes a reload replace the rows instead of appending duplicates; a
            // null result keeps the old rows.
            addresses.clear();
            addresses.addAll(list);
            addressAdapter.notifyDataSetChanged();
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // Reloads after an address was added so the new one shows.
            loadAddresses();
        }
    }
}
