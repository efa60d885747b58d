/*
 * Binds the ten form views of a ModifyOrAddDeliverAddrActivity (text fields, sex radio buttons,
 * save and delete buttons) from views found by id under the source view, and nulls them all on
 * unbind. Every lookup is required, so the layout must contain each id with a view of the declared
 * type. Otherwise binding fails with an exception naming the field.
 */
package com.obtavex.android.superstore.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavex.android.superstore.R;

public class ModifyOrAddDeliverAddrActivity_ViewBinding implements Unbinder {
  private ModifyOrAddDeliverAddrActivity target;

  @UiThread
  public ModifyOrAddDeliverAddrActivity_ViewBinding(ModifyOrAddDeliverAddrActivity target, View source) {
    // The target is kept only so that unbind can reach its fields later.
    this.target = target;

    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then clearing this.target makes a repeated unbind throw instead of nulling the
    // fields twice.
    ModifyOrAddDeliverAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity holding views after unbind. Any field added to the
    // constructor needs a matching line here.
    target.etConsignee = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.etPhone = null;
    target.etProvince = null;
    target.etCity = null;
    target.etArea = null;
    target.etAddress = null;
    target.tvSave = null;
    target.tvDelete = null;
  }
}
