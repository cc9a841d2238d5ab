/*
 * Starts DhikrActivity for the tapped name. It passes the name under NAME_DHIKR_KEY and launches
 * from the adapter's context as it is at click time.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.content.Intent;
import android.view.View;

import rooh.apps.naaz.com.offline.names.Name;
import rooh.apps.naaz.com.offline.zikr.DhikrActivity;

class NameDhikrListener implements View.OnClickListener {
    final NameAdapter adapter;

    final Name name;

    NameDhikrListener(NameAdapter adapter, Name name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, DhikrActivity.class);
        intent.putExtra("NAME_DHIKR_KEY", this.name);
        this.adapter.context.startActivity(intent);
    }
}
