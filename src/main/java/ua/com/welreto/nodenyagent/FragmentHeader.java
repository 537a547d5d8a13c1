/*
 * Builds the shared header for any BaseActivity: the title comes from the string resource named by
 * the host's BarTitle, and four icons open the main, payment, settings and messages screens. The
 * icon whose screen matches that title name is set to full opacity to mark the current screen.
 */
package ua.com.welreto.nodenyagent;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class FragmentHeader extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment's container attaches it.
        View v = inflater.inflate(R.layout.header, null);

        // Заголовок
        TextView CurrentTitle = (TextView) v.findViewById(R.id.CurrentTitle);
        // The host must be a BaseActivity, and its BarTitle must name an existing string resource,
        // because getString fails on the 0 that getIdentifier returns for an unknown name.
        String title = ((BaseActivity) this.getActivity()).BarTitle();
        CurrentTitle.setText(getResources().getString(getResources().getIdentifier(title, "string",
                                                        this.getActivity().getPackageName())));

        // Иконы в хидере
        ImageView MainButton = (ImageView) v.findViewById(R.id.MainButton);
        MainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon starts a new activity, even when that screen is already shown.
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });
        // Full alpha marks the current screen; the other icons keep the alpha set in the layout.
        if(title.equals("title_common_info")) MainButton.setAlpha(1f);

        ImageView FondyButton = (ImageView) v.findViewById(R.id.FondyButton);
        FondyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FondyActivity.class));
            }
        });
        if(title.equals("title_fondy_pay")) FondyButton.setAlpha(1f);

        ImageView SettingsButton = (ImageView) v.findViewById(R.id.SettingsButton);
        SettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            }
        });
        if(title.equals("title_settings")) SettingsButton.setAlpha(1f);

        ImageView MessagesButton = (ImageView) v.findViewById(R.id.MessagesButton);
        MessagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessagesActivity.class));
            }
        });
        if(title.equals("title_messages")) MessagesButton.setAlpha(1f);

        return v;
    }
}
