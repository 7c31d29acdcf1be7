/*
 * Loads the stored user row into main. It creates the helper and a writable database and leaves
 * both open on main. If the login column equals "1", it copies the trimmed username and verify
 * values, shows the name on the login button and sets loggedIn.
 */
package ir.jalsavia.com;

class LoadUserRunnable implements Runnable {
	final main parent;

	LoadUserRunnable(main parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			parent.dbHelper = new DatabaseHelper(
					parent);
			parent.database = parent.dbHelper
					.getWritableDatabase();
			parent.cursor = parent.database
					.rawQuery(
							"select * from user",
							null);
			// Only the first row is read. With an empty table, getString throws, and the catch
			// below prints it and leaves loggedIn unchanged.
			parent.cursor.moveToNext();
			if (parent.cursor.getString(parent.cursor.getColumnIndex("login"))
					.equals("1")) {
				String username = parent.cursor
						.getString(parent.cursor.getColumnIndex("username"))
						.trim().toString();
				parent.activationStatus = parent.cursor
						.getString(parent.cursor.getColumnIndex("verify"))
						.trim().toString();

				// strip the byte order mark from the stored name
				parent.userName = username.replace(new String(
						Character.toChars(0xFEFF)), "");

				// loginButton is a view, so this runnable has to run on the UI thread.
				parent.loginButton.setText(" کاربر "
						+ parent.userName);

				parent.loggedIn = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
