/*
 * Phone entry step. The view shows the chosen country name and dialling code and takes the local
 * number, and the host reads them back through getCountry, getPhoneCode and getPhoneNumber. The
 * country comes from the arguments, otherwise from CountryUtils for the current context, and
 * setCountryIso can replace it later. Tapping the name or the code starts the picker from the
 * activity, so the result arrives at the activity and not at this fragment. The typed number is
 * kept in a field when the view is destroyed.
 */
package com.welroto.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.model.entity.CountryEntity;
import com.welroto.ui.activity.SelectCountryCodeActivity;
import com.welroto.util.CountryUtils;
import com.welroto.util.FragmentHasCreated;

/**
 * The phone step of LoginClientActivity: the country (picked in SelectCountryCodeActivity) and the number
 * without its code. Arguments: "country_entity" and "phone_number" to restore what was entered.
 */
public class InputPhoneFragment extends Fragment {

    /**
     * Passed to the activity's startActivityForResult, so the activity's onActivityResult receives
     * this code.
     */
    private static final int REQUEST_COUNTRY = 1;

    private TextView vTxtCountry;
    private TextView vTxtCode;
    private EditText vEditPhone;

    private CountryEntity country;
    private String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vTxtCountry = view.findViewById(R.id.tv_input_phone_country);
        vTxtCode = view.findViewById(R.id.tv_input_phone_code);
        vEditPhone = view.findViewById(R.id.edittext_phone_num_without_code);

        Bundle args = getArguments();
        if (args != null) {
            // Each key is read only when it is present, so a missing key keeps the value the field
            // already holds from an earlier view.
            if (args.getParcelable("country_entity") != null) {
                country = args.getParcelable("country_entity");
            }
            if (args.getString("phone_number") != null) {
                phoneNumber = args.getString("phone_number");
            }
        }
        // Falls back to the country for the current context only when neither the arguments nor an
        // earlier view supplied one.
        if (country == null) {
            country = CountryUtils.getCountryByContext(requireContext());
        }
        // A phone number in the arguments replaces the text saved from a destroyed view, because
        // the arguments are read again on each view creation.
        vEditPhone.setText(phoneNumber);
        showCountry();

        View.OnClickListener chooseCountry = v -> requireActivity().startActivityForResult(
                new Intent(getActivity(), SelectCountryCodeActivity.class), REQUEST_COUNTRY);
        vTxtCountry.setOnClickListener(chooseCountry);
        vTxtCode.setOnClickListener(chooseCountry);

        // Called after every field and view is set up, so the host can call the getters and
        // setCountryIso at once.
        if (getActivity() instanceof FragmentHasCreated) {
            ((FragmentHasCreated) getActivity()).onFragmentCreated(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The digits are saved before the view reference is dropped; after this, getPhoneNumber
        // returns the saved value.
        phoneNumber = getPhoneNumber();
        vEditPhone = null;
        super.onDestroyView();
    }

    private void showCountry() {
        // setCountryIso may run before the view exists; then only the field changes, and
        // onViewCreated shows it later.
        if (vTxtCountry == null || country == null) {
            return;
        }
        vTxtCountry.setText(country.getCountryName());
        vTxtCode.setText("+" + country.getCountryCode());
    }

    public void setCountryIso(String countryIso) {
        CountryEntity selected = CountryUtils.getCountryByIso(countryIso);
        // An unknown ISO code keeps the current country.
        if (selected != null) {
            country = selected;
            showCountry();
        }
    }

    public CountryEntity getCountry() {
        return country;
    }

    public String getPhoneCode() {
        return country != null ? country.getCountryCode() : null;
    }

    public String getPhoneNumber() {
        if (vEditPhone == null) {
            return phoneNumber;
        }
        // Keeps only digits: "(050) 12-34" gives "0501234".
        String text = vEditPhone.getText().toString().replaceAll("[^0-9]", "");
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
