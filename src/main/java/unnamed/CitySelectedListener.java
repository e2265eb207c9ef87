/*
 * Reacts to a city pick on the address screen by refilling the district spinner with the districts
 * that belong to that city. It filters the static districtList into a new list on the activity and
 * sets a fresh CityAdapter on the district spinner. Only on the first selection after setup does
 * it preselect the district whose value appears in the saved region route. The one-shot
 * cityInitialized flag is cleared before that search, so later picks don't restore the saved
 * district.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;
import com.fenvero.microearn.entity.CityTree;

import java.util.ArrayList;

public class CitySelectedListener
        implements android.widget.AdapterView.OnItemSelectedListener {

    public void onItemSelected(AdapterView arg0, View arg1, int position,
                               long id) {

        // The city goes into the same selected-district slot that ProvinceSelectedListener fills
        // with the province, so the slot holds whichever level was picked last.
        MallPostAddressModifyActivity.setSelectedDistrict(activity, (CityTree) MallPostAddressModifyActivity.getCityItems(activity).get(position));

        String cid = MallPostAddressModifyActivity.getSelectedDistrict(activity).getV();
        MallPostAddressModifyActivity.setDistrictItems(activity, new ArrayList());
        // A district belongs to the city when its getP() equals the city's getV(); a city with v
        // "A" keeps only districts with p "A".
        for (int i = 0; i < MallPostAddressModifyActivity.districtList.size(); i++) {
            if (cid.equals(((CityTree) MallPostAddressModifyActivity.districtList.get(i)).getP()))
                MallPostAddressModifyActivity.getDistrictItems(activity).add(MallPostAddressModifyActivity.districtList.get(i));

        }

        // A new adapter over the new list is set on every pick, so the district spinner always
        // matches the current city.
        MallPostAddressModifyActivity.getDistrictSpinner(activity)
                .setAdapter(
                        new CityAdapter(
                                activity,
                                MallPostAddressModifyActivity.getActivity(activity),
                                MallPostAddressModifyActivity.getDistrictItems(activity)));


        // The flag is cleared first, so this preselection runs once, even when no district
        // matches.
        if (MallPostAddressModifyActivity.isCityInitialized(activity)) {
            MallPostAddressModifyActivity.setCityInitialized(activity, false);

            if (MallPostAddressModifyActivity.getDistrictItems(activity) == null) {
                return;
            }

            if (MallPostAddressModifyActivity.getDistrictItems(activity).size() > 0) {
                for (int i = 0; i < MallPostAddressModifyActivity.getDistrictItems(activity).size(); i++) {

                    // The first district whose value the saved route contains is selected, and the
                    // break stops the search.
                    if (MallPostAddressModifyActivity.getSelectedRegionRoute(activity)
                            .contains(
                                    ((CityTree) MallPostAddressModifyActivity.getDistrictItems(activity)
                                            .get(i)).getV())) {

                        MallPostAddressModifyActivity.getDistrictSpinner(activity).setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    public void onNothingSelected(AdapterView adapterview) {
    }

    final MallPostAddressModifyActivity activity;

    public CitySelectedListener(MallPostAddressModifyActivity mallpostaddressmodifyactivity) {
        super();
        activity = mallpostaddressmodifyactivity;

    }
}
