/*
 * Reacts to a province pick by refilling the city spinner with the cities from the static cityList
 * whose parent value equals the province's value. Only on the first selection after setup does it
 * clear provinceInitialized and preselect the city whose value appears in the saved region route.
 * Later picks leave the new list at the spinner's default position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;
import com.fenvero.microearn.entity.CityTree;

import java.util.ArrayList;

public class ProvinceSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

    public void onItemSelected(AdapterView arg0, View arg1, int position,
                               long id) {
        // The province goes into the selected-district slot, which the city listener later
        // overwrites with the city.
        MallPostAddressModifyActivity.setSelectedDistrict(activity, (CityTree) MallPostAddressModifyActivity.provinceList.get(position));
        String pid = MallPostAddressModifyActivity.getSelectedDistrict(activity).getV();
        MallPostAddressModifyActivity.setCityItems(activity, new ArrayList());
        for (int i = 0; i < MallPostAddressModifyActivity.cityList.size(); i++) {
            if (pid.equals(((CityTree) MallPostAddressModifyActivity.cityList.get(i)).getP()))
                MallPostAddressModifyActivity.getCityItems(activity).add(MallPostAddressModifyActivity.cityList.get(i));
        }

        // Each pick builds a new CityAdapter over the freshly filtered list.
        MallPostAddressModifyActivity.getCitySpinner(activity).setAdapter(new CityAdapter(activity, MallPostAddressModifyActivity.getActivity(activity), MallPostAddressModifyActivity.getCityItems(activity)));
        if (MallPostAddressModifyActivity.isProvinceInitialized(activity)) {
            // The flag is cleared before searching, so the preselection runs once, even when no
            // city matches.
            MallPostAddressModifyActivity.setProvinceInitialized(activity, false);
            if (MallPostAddressModifyActivity.getCityItems(activity) != null && MallPostAddressModifyActivity.getCityItems(activity).size() > 0)
                for (int i = 0; i < MallPostAddressModifyActivity.getCityItems(activity).size(); i++)
                    if (MallPostAddressModifyActivity.getSelectedRegionRoute(activity).contains( ((CityTree) MallPostAddressModifyActivity.getCityItems(activity).get(i)).getV() )) {
                        MallPostAddressModifyActivity.getCitySpinner(activity).setSelection(i);
                        // Returns at the first match, so a later city whose value also appears in
                        // the route is never chosen.
                        return;
                    }
        }
    }

    public void onNothingSelected(AdapterView adapterview) {
    }

    final MallPostAddressModifyActivity activity;

    public ProvinceSelectedListener(MallPostAddressModifyActivity mallpostaddressmodifyactivity) {
        super();
        activity = mallpostaddressmodifyactivity;
    }
}
