/*
 * Feeds a list of cities to a ListView, sorted by the first pinyin letter of each city name, and
 * offers a section lookup so a letter index can jump to the first city under a letter. Sorting
 * happens in the constructor and again on every notifyDataSetChanged, so the caller's list is
 * reordered in place and the caller sees the new order. getView works out each row's letter the
 * same way getPositionForSection does. It shows the letter header only on the first row of each
 * run of equal letters.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obtavex.android.superstore.Model.CityDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.PinyinUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public class CityAdapter2 extends BaseAdapter implements SectionIndexer {

    /**
     * Shared with the caller and sorted in place, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    private List<CityDto> cities;
    private Context context;
    /**
     * Applied to the first character only, so it matches when a name starts with a digit.
     */
    private Pattern digitPattern = Pattern.compile("[0-9]*");

    public CityAdapter2(Context context, List<CityDto> cities) {
        this.context = context;
        this.cities = cities;
        Collections.sort(this.cities, new CityComparator());
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-sorts before the redraw so that cities the caller appended land in their letter group
        // rather than at the end.
        Collections.sort(this.cities, new CityComparator());
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CityHolder holder = null;
        CityDto u = cities.get(i);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_select_shop_by_city_item, null);
            holder = new CityHolder();
            holder.catalogText = view.findViewById(R.id.contactitem_catalog);
            holder.nickText = view.findViewById(R.id.contactitem_nick);
            view.setTag(holder);
        } else {
            holder = (CityHolder) view.getTag();
        }

        // Catalog letter is the first pinyin letter of the city, "#" for empty or numeric names
        String catalog = "#";
        if (TextUtils.isEmpty(u.getCity())) {
            catalog = "#";
        } else {
            if (digitPattern.matcher(u.getCity().subSequence(0, 1)).matches()) {
                catalog = "#";
            } else {
                try {
                    catalog = PinyinUtils.getPinyin(u.getCity()).substring(0, 1);
                } catch (Exception e) {
                }
            }
        }
        // The header is shown when this row's letter differs from the previous row's, so first
        // letters B, B, C show B, nothing, C; row 0 always shows its letter.
        if (i == 0) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(catalog);
        } else {
            String lastCatalog = "#";
            CityDto lu = cities.get(i - 1);
            if (!TextUtils.isEmpty(lu.getCity())) {
                if (digitPattern.matcher(lu.getCity().subSequence(0, 1)).matches()) {
                    lastCatalog = "#";
                } else {
                    lastCatalog = PinyinUtils.getPinyin(lu.getCity()).substring(0, 1);
                }
            }
            if (catalog.equals(lastCatalog)) {
                holder.catalogText.setVisibility(View.GONE);
            } else {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(catalog);
            }
        }

        holder.nickText.setText(u.getCity());

        return view;
    }

    private class CityHolder {
        TextView catalogText;
        TextView nickText;
    }

    @Override
    public int getPositionForSection(int pos) {
        for (int i = 0; i < cities.size(); i++) {
            CityDto city = cities.get(i);
            String catalog = "#";
            if (TextUtils.isEmpty(city.getCity())) {
                catalog = "#";
            } else {
                if (digitPattern.matcher(city.getCity().subSequence(0, 1)).matches()) {
                    catalog = "#";
                } else {
                    try {
                        catalog = PinyinUtils.getPinyin(city.getCity()).substring(0, 1);
                    } catch (Exception e) {
                    }
                }
            }
            // pos is compared as a character code, so a section of 'A' (65) matches a name whose
            // letter uppercases to A; the first matching index is returned, and 0 when no city has
            // that letter.
            if (catalog.toUpperCase().charAt(0) == pos) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int pos) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Orders cities by the first pinyin letter only; Collections.sort is stable, so cities sharing
     * a letter keep their relative order.
     */
    public class CityComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            CityDto a = (CityDto) lhs;
            CityDto b = (CityDto) rhs;
            String aCat = "";
            String bCat = "";

            // Names that are null or shorter than two characters keep the empty key and sort
            // before every letter and before '#'; '#' is the key when the pinyin conversion
            // throws.
            if (a != null && a.getCity() != null && a.getCity().length() > 1) {
                aCat = "#";
                try {
                    aCat = PinyinUtils.getPinyin(a.getCity()).substring(0, 1);
                } catch (Exception e) {
                }
            }

            if (b != null && b.getCity() != null && b.getCity().length() > 1) {
                bCat = "#";
                try {
                    bCat = PinyinUtils.getPinyin(b.getCity()).substring(0, 1);
                } catch (Exception e) {
                }
            }
            return aCat.compareTo(bCat);
        }
    }
}
