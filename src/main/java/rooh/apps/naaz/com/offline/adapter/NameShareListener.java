/*
 * Shares a name as plain text through the system chooser. The text stacks a framed title, the
 * Arabic name, the transliteration label and value, and the meaning label and value. Blank lines
 * built from NameAdapter.lineSeparator separate the parts, and the text closes with two fixed
 * strings.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.names.Name;

class NameShareListener implements View.OnClickListener {
    final NameAdapter adapter;

    final Name name;

    NameShareListener(NameAdapter adapter, Name name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // Labels come from the resources of the adapter's context as it is at click time.
        Resources resources = adapter.context.getResources();
        String share = "\u2500\u2500\u2500\u2500\u2500\u2500\u22b9\u22b1\u272b\u22b0\u22b9\u2500\u2500\u2500\u2500\u2500\u2500"
                + NameAdapter.lineSeparator + resources.getString(R.string.names_of_allah) + NameAdapter.lineSeparator
                + "\u2500\u2500\u2500\u2500\u2500\u2500\u22b9\u22b1\u272b\u22b0\u22b9\u2500\u2500\u2500\u2500\u2500\u2500"
                + NameAdapter.lineSeparator + NameAdapter.lineSeparator
                + this.name.getArabicName() + NameAdapter.lineSeparator + NameAdapter.lineSeparator
                + resources.getString(R.string.translitration) + NameAdapter.lineSeparator
                + this.name.getTransliteration() + NameAdapter.lineSeparator + NameAdapter.lineSeparator
                + resources.getString(R.string.meaning) + NameAdapter.lineSeparator
                + this.name.getMeaning() + NameAdapter.lineSeparator + NameAdapter.lineSeparator
                + "\u2501\u2501\u2501\u2501\u2501\u2501 \u25e6 \u2756 \u25e6 \u2501\u2501\u2501\u2501\u2501\u2501"
                + NameAdapter.lineSeparator + NameAdapter.lineSeparator
                + "https://play.google.com/store/apps/details?id=com.example.app";

        Intent sharing = new Intent();
        // These literals are the values of Intent.ACTION_SEND and Intent.EXTRA_TEXT, and the
        // text/plain type lets any app that accepts shared text appear.
        sharing.setAction("android.intent.action.SEND");
        sharing.putExtra("android.intent.extra.TEXT", share);
        sharing.setType("text/plain");
        Context context = adapter.context;
        // createChooser makes the picker appear on every share, titled with action_share_title.
        context.startActivity(Intent.createChooser(sharing,
                context.getString(R.string.action_share_title)));
    }
}
