package g.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a privacy-policy dialog library (obfuscated name, not served): a(line) adds a text
 * line, a() shows the dialog with title k, the lines in colour b, the subtitle l and the terms and
 * privacy links; accepting calls o.a(true), declining calls o.a().
 */
public class c_2 {
    public a o;
    public int b;
    public int f_3;
    public String k = "";
    public String l = "";
    public final Context context;
    public final String termsUrl;
    public final String privacyUrl;
    public final List<String> lines = new ArrayList<>();

    public c_2(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void a(String line) {
        lines.add(line);
    }

    public void a() {
        SpannableString title = new SpannableString(k);
        title.setSpan(new ForegroundColorSpan(f_3), 0, title.length(), 0);
        String subtitle = l.replace("{accept}", "Accept")
                .replaceAll("\\{/?terms\\}", "").replaceAll("\\{/?privacy\\}", "");
        SpannableString message = new SpannableString(TextUtils.join("\n\n", lines) + "\n\n" + subtitle
                + "\n\nTerms of Service: " + termsUrl + "\nPrivacy Policy: " + privacyUrl);
        message.setSpan(new ForegroundColorSpan(b), 0, message.length(), 0);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        o.a(true);
                    }
                })
                .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        o.a();
                    }
                })
                .show();
    }

    public interface a {
        void a();

        void a(boolean accepted);
    }
}
