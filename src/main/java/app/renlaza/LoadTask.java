package app.renlaza;

import android.os.AsyncTask;
import android.view.View;

/**
 * ActivityHolder under the name the current-month usage table starts its load by (LoadTask(5)):
 * each step runs the ActivityHolder of the same kind and target.
 */
public final class LoadTask extends AsyncTask<Void, View, Void> {
    private final ActivityHolder holder;

    public LoadTask(int kind, Object target) {
        this.holder = new ActivityHolder(kind, target);
    }

    @Override
    protected void onPreExecute() {
        holder.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... unit) {
        return holder.doInBackground(unit);
    }

    @Override
    protected void onProgressUpdate(View... values) {
        holder.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void unit) {
        holder.onPostExecute(unit);
    }
}
