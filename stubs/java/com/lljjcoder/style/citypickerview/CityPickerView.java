// Stand-in for the city picker: a dialog of province, city and district columns read from a small data file (com/lljjcoder/citydata.json on the class path); the confirm text reports the checked rows to onSelected, the cancel text or back to onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance keeps its config, listener and province list across showings, and the data
 * file is read only on the first showCityPicker. The fields province, city and district hold the
 * checked row of each column. names and fillColumns read the upper indexes to list the lower
 * columns, while select sets a row, resets every lower index to 0 and refills the columns below
 * it.
 */
public class CityPickerView {
    private static final CityPickerView instance = new CityPickerView();

    private CityConfig config = new CityConfig();
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces;
    private final RadioGroup[] columns = new RadioGroup[3];
    private int province;
    private int city;
    private int district;

    public static CityPickerView getInstance() {
        return instance;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens on the configured province, city and district (the first row where a name is not
     * found).
     */
    public void showCityPicker(Context context) {
        if (provinces == null) {
            provinces = loadData();
        }
        province = Math.max(0, names(0).indexOf(config.province));
        city = Math.max(0, names(1).indexOf(config.city));
        district = Math.max(0, names(2).indexOf(config.district));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        int padding = (int) (12 * density);
        bar.setPadding(padding, padding, padding, padding);
        TextView cancel = text(context, config.cancelText, config.cancelTextColor, config.cancelTextSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView title = text(context, config.title, config.titleTextColor, config.titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, config.confirmText, config.confirmTextColor, config.confirmTextSize);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CityBean chosenCity = provinces.get(province).getCityList().get(city);
                List<DistrictBean> districts = chosenCity.getDistrictList();
                if (listener != null) {
                    listener.onSelected(provinces.get(province), chosenCity,
                            districts.isEmpty() ? null : districts.get(district));
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        // Each column is a scrolling list of radio buttons instead of the library's wheel views,
        // and visibleItemsCount only sets the height, at 44 dp per row.
        LinearLayout lists = new LinearLayout(context);
        for (int level = 0; level < 3; level++) {
            ScrollView scroll = new ScrollView(context);
            columns[level] = new RadioGroup(context);
            scroll.addView(columns[level]);
            lists.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (config.visibleItemsCount * 44 * density)));
        fillColumns(0);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (!config.showBackground) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private static TextView text(Context context, String text, String color, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(size);
        return view;
    }

    /**
     * The names in a column: 0 provinces, 1 the checked province's cities, 2 the checked city's
     * districts.
     */
    private List<String> names(int level) {
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (ProvinceBean bean : provinces) {
                names.add(bean.getName());
            }
        } else if (level == 1) {
            for (CityBean bean : provinces.get(province).getCityList()) {
                names.add(bean.getName());
            }
        } else {
            for (DistrictBean bean : provinces.get(province).getCityList().get(city).getDistrictList()) {
                names.add(bean.getName());
            }
        }
        return names;
    }

    /**
     * Refills the column of this level and those after it, checking the chosen rows.
     */
    private void fillColumns(int fromLevel) {
        for (int level = fromLevel; level < 3; level++) {
            List<String> names = names(level);
            int checked = level == 0 ? province : level == 1 ? city : district;
            columns[level].removeAllViews();
            for (int i = 0; i < names.size(); i++) {
                RadioButton button = new RadioButton(columns[level].getContext());
                button.setText(names.get(i));
                button.setChecked(i == checked);
                final int column = level;
                final int row = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(column, row);
                    }
                });
                columns[level].addView(button);
            }
        }
    }

    private void select(int level, int row) {
        if (level == 0) {
            province = row;
            city = 0;
            district = 0;
        } else if (level == 1) {
            city = row;
            district = 0;
        } else {
            district = row;
        }
        if (level < 2) {
            fillColumns(level + 1);
        }
    }

    private static List<ProvinceBean> loadData() {
        try {
            InputStream in = CityPickerView.class.getResourceAsStream("/com/lljjcoder/citydata.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
            List<ProvinceBean> provinces = new ArrayList<>();
            for (int p = 0; p < provinceArray.length(); p++) {
                JSONObject provinceJson = provinceArray.getJSONObject(p);
                JSONArray cityArray = provinceJson.getJSONArray("cities");
                List<CityBean> cities = new ArrayList<>();
                for (int c = 0; c < cityArray.length(); c++) {
                    JSONObject cityJson = cityArray.getJSONObject(c);
                    JSONArray districtArray = cityJson.getJSONArray("districts");
                    List<DistrictBean> districts = new ArrayList<>();
                    for (int d = 0; d < districtArray.length(); d++) {
                        JSONObject districtJson = districtArray.getJSONObject(d);
                        districts.add(new DistrictBean(districtJson.getString("id"), districtJson.getString("name"),
                                districtJson.getString("zipcode")));
                    }
                    cities.add(new CityBean(cityJson.getString("id"), cityJson.getString("name"),
                            cityJson.getString("zipcode"), districts));
                }
                provinces.add(new ProvinceBean(provinceJson.getString("id"), provinceJson.getString("name"),
                        provinceJson.getString("zipcode"), cities));
            }
            return provinces;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city data", e);
        }
    }
}
