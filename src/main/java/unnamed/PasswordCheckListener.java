/*
 * Handles the confirm click of an EngineeringDialog by comparing the typed text with a fixed
 * string. On a match it opens EngineeringPreferenceActivity and dismisses the dialog. Otherwise it
 * shows a long toast saying the password is wrong and leaves the dialog open for another try.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvero.microearn.activity.EngineeringPreferenceActivity;

class PasswordCheckListener
  implements View.OnClickListener
{
  final EngineeringDialog dialog;
  final EditText passwordInput;

  PasswordCheckListener(EngineeringDialog paraml, EditText paramEditText)
  {
    dialog = paraml;
    passwordInput = paramEditText;
  }

  public void onClick(View v)
  {
    // The typed text must match exactly; case and surrounding spaces count.
    if ("ENGINEERING_PASSWORD".equals(passwordInput.getText().toString()))
    {
      // The intent is built from the application context of the dialog's context field, but it is
      // started through the dialog itself.
      Intent localIntent = new Intent(dialog.context.getApplicationContext(), EngineeringPreferenceActivity.class);
      dialog.startActivity(localIntent);
      dialog.dismiss();
    }
    else
    {
      Toast.makeText(dialog.getActivity(), "密码错误", Toast.LENGTH_LONG).show();
    }
  }
}
