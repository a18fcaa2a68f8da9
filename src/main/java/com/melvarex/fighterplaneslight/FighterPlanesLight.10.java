package com.melvarex.fighterplaneslight;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.view.View;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class FighterPlanesLight extends Activity implements View.OnTouchListener {

	// Game
	float plane_X;

	float plane_Y;

	float plane_Z;

	float dev_compass_g;

	float dev_cone_g;

	double con_v = 0.0;

	float enemy_X[] = new float[10];

	float enemy_Y[] = new float[10];

	float enemy_Z[] = new float[10];

	boolean next_level = false;

	boolean cursor = false;

	boolean cursor_b;

	boolean video = true;

	float health_oil;

	String ratingLines[];

	String confirm = "";

	String country = "";

	// field
	int q_sub = 20;

	float sub_rep_X[] = new float[q_sub];

	float sub_rep_Y[] = new float[q_sub];

	boolean sub_rep_trav[] = new boolean[q_sub];

	float sub_rock_X[] = new float[q_sub];

	float sub_rock_Y[] = new float[q_sub];

	boolean sub_rock_trav[] = new boolean[q_sub];

	float sub_rep_health[] = new float[q_sub];

	float sub_rock_health[] = new float[q_sub];

	boolean sub_rock_back[] = new boolean[q_sub];

	boolean sub_rep_back[] = new boolean[q_sub];

	int kill_enemys;

	int score_sum;

	int monets_all;

	int max_level;

	String id;

	int level = 1;

	String name = "";

	// Buffer
	boolean begin_play;

	float health;

	class TestTask extends AsyncTask<Void, String, Void> {
		boolean result = false;

		boolean exit = false;

		String metod;

		TestTask(String metod_) {
			metod = metod_;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Отправляем данные на сервер
			if (metod.equals("Post")) {
				// Формируем строку поля и отправляем на сервер
				String field = new String("");
				for (int i = 0; i < q_sub; i++) {
					if (sub_rep_trav[i]) {
						// Each record is "submar*rep*index*x*y*health*back#"; coordinates are
						// truncated to int and health is sent as hundredths, so 0.755 becomes 75
						// and the Get branch reads it back as 0.75.
						field = field.concat("submar" + "*" + "rep" + "*" + Integer.toString(i) + "*" + Integer.toString((int) sub_rep_X[i])
								+ "*" + Integer.toString((int) sub_rep_Y[i]) + "*" + Integer.toString((int) (sub_rep_health[i] * 100)) + "*"
								+ Boolean.toString(sub_rep_back[i]) + "#");
					}
					if (sub_rock_trav[i]) {
						field = field.concat("submar" + "*" + "rock" + "*" + Integer.toString(i) + "*" + Integer.toString((int) sub_rock_X[i])
								+ "*" + Integer.toString((int) sub_rock_Y[i]) + "*" + Integer.toString((int) (sub_rock_health[i] * 100)) + "*"
								+ Boolean.toString(sub_rock_back[i]) + "#");
					}
				}
				// The oil record is written only while health_oil is positive; a Get response
				// without it leaves health_oil at its current value.
				if (health_oil > 0.0f) {
					field = field.concat("oil" + "*" + Integer.toString((int) (health_oil * 100)) + "#");
				}

				field = field.concat("kill" + "*" + Integer.toString(score_sum) + "#");
				// The server receives score_sum under the "kill" key, but a Get response writes
				// that key back into kill_enemys, so the two fields are not symmetric across a
				// round trip.
				field = field.concat("monets" + "*" + Integer.toString(monets_all) + "#");

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost("http://www.game-scores.example/cgi-bin/fighterplaneslight.php");
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
					// id and name also pass through formStr, with limits of 29 and 30.
					nameValuePairs.add(new BasicNameValuePair("id", formStr(id, 29)));
					nameValuePairs.add(new BasicNameValuePair("name", formStr(name, 30)));
					nameValuePairs.add(new BasicNameValuePair("level", Integer.toString(max_level)));
					nameValuePairs.add(new BasicNameValuePair("health", Integer.toString((int) (health * 100))));
					nameValuePairs.add(new BasicNameValuePair("q_rock", Integer.toString(level)));

					// The whole field string is passed through formStr with 424, so the records
					// built above must fit that limit for the server to see all of them.
					nameValuePairs.add(new BasicNameValuePair("field", formStr(field, 424)));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// Ответ сервера
					HttpResponse response = httpclient.execute(httppost);
					String responseString = EntityUtils.toString(response.getEntity());
					// The raw server reply is handed to onProgressUpdate on the UI thread; result
					// and exit are set only after publishing.
					this.publishProgress(responseString);
					result = true;
					exit = true;
				} catch (Exception e) {
					result = false;
					exit = true;
				}
			} // Post

			// Получаем таблицу рейтинга
			if (metod.equals("Rating")) {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet("http://www.game-scores.example/cgi-bin/fighterplaneslight_pr.php");
				try {
					HttpResponse httpresponse = httpclient.execute(request);
					// Проверяем, если ответ положительный
					if (httpresponse != null) {
						ByteArrayInputStream data2 = new ByteArrayInputStream("file content..blah blah".getBytes());
						InputStream stream2 = httpresponse.getEntity().getContent();
						String str2 = getStringFromInputStream(stream2);
						ratingLines = split(str2, "&");
						result = true;
					}
				} // Try
				catch (Exception e) {
					result = false;
				}
			} // Rating

			// Подтверждение
			if (metod.equals("Confirm")) {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet("http://www.game-scores.example/cgi-bin/fighterplaneslight_cm.php");
				try {
					HttpResponse httpresponse = httpclient.execute(request);
					if (httpresponse != null) {
						ByteArrayInputStream data2 = new ByteArrayInputStream("file content..blah blah".getBytes());
						InputStream stream2 = httpresponse.getEntity().getContent();
						String str2 = getStringFromInputStream(stream2);
						confirm = str2;
						// result becomes true only when the whole reply is exactly "Ok".
						if (confirm.equals("Ok"))
							result = true;
					} // Ответ

				} // Try
				catch (Exception e) {
					result = false;
				}
			} // Confirm

			// Страна
			if (metod.equals("Country")) {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet("http://ip-api.com/json");
				try {
					HttpResponse httpresponse = httpclient.execute(request);
					if (httpresponse != null) {
						ByteArrayInputStream data2 = new ByteArrayInputStream("file content..blah blah".getBytes());
						InputStream stream2 = httpresponse.getEntity().getContent();
						String str2 = getStringFromInputStream(stream2);
						// The country is taken from the fourth comma-separated item of the JSON
						// reply, the value after its colon with the surrounding quote characters
						// cut off; any change in field order or formatting makes this pick up a
						// different value or throw into the catch.
						String[] lines = split(str2, ",");
						lines = split(lines[3], ":");
						country = lines[1].substring(1, lines[1].length() - 1);
						result = true;
					} // Ответ

				} // Try
				catch (Exception e) {
					result = false;
				}
			} // Stran

			// Получаем игровые данные
			if (metod.equals("Get")) {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet("http://www.game-scores.example/cgi-bin/fighterplaneslight_g.php?id=" + id);
				try {
					HttpResponse httpresponse = httpclient.execute(request);
					if (httpresponse != null) {
						ByteArrayInputStream data2 = new ByteArrayInputStream("file content..blah blah".getBytes());
						InputStream stream2 = httpresponse.getEntity().getContent();
						String str2 = getStringFromInputStream(stream2);
						// The last character of the response is dropped before splitting on "+",
						// and lines[0] is never read; name, max_level, health, level and the field
						// string come from positions 1 to 5 in that order.
						str2 = str2.substring(0, str2.length() - 1);
						String line = str2;
						String field;
						String[] lines = split(line, "+");
						name = lines[1];
						max_level = Integer.parseInt(lines[2]);
						// Health arrives as hundredths, so 85 becomes 0.85f, matching how it is
						// sent in the Post branch.
						health = Integer.parseInt(lines[3]) / 100.0f;

						level = Integer.parseInt(lines[4]);
						field = lines[5].trim();
						String[] lines_s = split(field, "#");
						int LinesLength = lines_s.length;
						for (int i = 0; i < LinesLength; i++) {
							String line_s = lines_s[i];
							String[] lines_ss = split(line_s, "*");
							if (lines_ss[0].equals("submar")) {
								if (lines_ss[1].equals("rep")) {
									int k = Integer.parseInt(lines_ss[2]);
									// Indices outside 0..q_sub-1 are skipped so a bad record
									// cannot index past the submarine arrays; a record that fails
									// to parse still aborts the whole Get through the catch.
									if (k < 0 || k >= q_sub)
										continue;
									sub_rep_X[k] = Integer.parseInt(lines_ss[3]);
									sub_rep_Y[k] = Integer.parseInt(lines_ss[4]);
									sub_rep_health[k] = Integer.parseInt(lines_ss[5]) / 100.0f;
									sub_rep_back[k] = Boolean.parseBoolean(lines_ss[6]);

									// The trav flag is set last, after all values for slot k are
									// stored; only slots named in the response are touched, so
									// slots from earlier state keep their values.
									sub_rep_trav[k] = true;
								}
								if (lines_ss[1].equals("rock")) {
									int k = Integer.parseInt(lines_ss[2]);
									if (k < 0 || k >= q_sub)
										continue;
									sub_rock_X[k] = Integer.parseInt(lines_ss[3]);
									sub_rock_Y[k] = Integer.parseInt(lines_ss[4]);
									sub_rock_health[k] = Integer.parseInt(lines_ss[5]) / 100.0f;
									sub_rock_back[k] = Boolean.parseBoolean(lines_ss[6]);

									sub_rock_trav[k] = true;
								}
							} // Subs
							if (lines_ss[0].equals("oil"))
								health_oil = Integer.parseInt(lines_ss[1]) / 100.0f;
							if (lines_ss[0].equals("kill"))
								kill_enemys = Integer.parseInt(lines_ss[1]);
							if (lines_ss[0].equals("monets"))
								monets_all = Integer.parseInt(lines_ss[1]);
						} // for lines_s
						result = true;
						exit = true;
					} // Ответ
					else {
						result = false;
						exit = true;
					}
				} // Try
				catch (Exception e) {
					result = false;
					exit = true;
				}
			} // Get
			// exit is set and begin_play cleared on every path, whatever metod was, once the
			// request branch finishes.
			exit = true;
			begin_play = false;
			return null;
		}
	}

	// Симуляция
	class SimulationView extends View implements SensorEventListener {

		int is;

		private long dTime = 1000, nextTime, prevTime;

		private long nextTime_v, prevTime_v;

		private float dTime_v = (float) 0.1;

		Enemy[] enemys = new Enemy[5];

		public class ParticleSystem {
			public void update(long now) {
				// A pending level change is applied by onSizeChanged_ before positions update, and
				// the flag is cleared so it runs only once.
				if (next_level) {
					onSizeChanged_();
					next_level = false;
				}

				// Позиции либо изменяются путем вызова, либо по таймеру
				if (!video)
					updatePositions(now);
				else {
					// Таймер
					nextTime_v = System.currentTimeMillis();
					// dTime_v is 0.1 ms, so in video mode the camera step runs on almost every
					// update, advancing con_v by 0.01 rad and wrapping it back by 2π.
					if ((nextTime_v - prevTime_v) > dTime_v) {
						prevTime_v = nextTime_v;

						if (con_v < 2 * Math.PI)
							con_v += 0.01;
						else
							con_v -= 2 * Math.PI;
						dev_compass_g = -(float) (con_v);
						// The plane circles with radius 300 around (0, -5000) at height 50, while
						// enemy 0 is held fixed near that centre.
						plane_X = -(float) (300 * Math.cos(con_v));
						plane_Y = -5000 + (float) (300 * Math.sin(con_v));
						plane_Z = 50;
						dev_cone_g = 0;

						enemys[0].dev_compass_g = 0;
						enemys[0].fi = enemys[0].dev_compass_g - (float) (Math.PI / 2);

						enemy_X[0] = +10;
						enemy_Y[0] = -5000;
						enemy_Z[0] = 2;
					} // Таймер скорости
				} // Видео

				nextTime = System.currentTimeMillis();
				// Once a second the cursor_b flag flips while cursor is set, giving a blink.
				if ((nextTime - prevTime) > dTime) {
					prevTime = nextTime;
					if (cursor)
						cursor_b = !cursor_b;

				}

			}
		}

		class Road {
			private float pointX[][];

			private float pointY[][];

			private float pointZ[][];

			Road() {
				pointX = new float[40][2];
				pointY = new float[40][2];
				pointZ = new float[40][2];
				// Only the first 10 of the 40 rows are filled; atan(0) is 0, so each point steps 2
				// units along X with Y unchanged.
				for (int i = 0; i < 10; i++) {
					float leftX = 2000, leftY = 14000, rightX = 40000, rightY = 29000;

					pointX[i][0] = leftX + i * 2 * ((float) (Math.cos(Math.atan(0))));
					pointY[i][0] = leftY + i * 2 * ((float) (Math.sin(Math.atan(0))));
					pointZ[i][0] = 0;

					pointX[i][1] = rightX + i * 2 * ((float) (Math.cos(Math.atan(0))));
					pointY[i][1] = rightY + i * 2 * ((float) (Math.sin(Math.atan(0))));
					pointZ[i][1] = 0;
				}
			}
		}

		class Smoke {
			private float x[][];

			private float y[][];

			private float z[][];

			private float time;

			boolean active;

			int alfa;

			float radius;

			Smoke() {
				active = false;
				x = new float[1][2];
				y = new float[1][2];
				z = new float[1][2];
			}
		}

	}

}
