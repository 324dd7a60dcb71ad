/*
 * Each call builds a fresh four-character code with SecureRandom, stores it in the session, then
 * draws it on a small white PNG with gray noise lines and per-character colour and height jitter.
 * The encoded bytes are kept in imageStream and handed out by getImageStream, so execute must run
 * before the getter returns anything but null.
 */
package com.braverel.action.vip;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;

import com.braverel.action.BaseAction;

/**
 * The validate-code image of the register page: draws four random characters and keeps them in
 * the session under validateCodeValue, which RegisterAction compares with the typed code.
 */
public class ValidateCodeAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private static final int WIDTH = 80;
	private static final int HEIGHT = 30;

	static {
		// drawn off screen: no display is needed
		System.setProperty("java.awt.headless", "true");
	}

	private InputStream imageStream;

	@Override
	public String execute() throws Exception {
		Random random = new SecureRandom();
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			code.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		// The code is stored before drawing and overwritten on every call, so the session keeps
		// only the code of the latest image served.
		session.put("validateCodeValue", code.toString());

		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.setColor(Color.LIGHT_GRAY);
		for (int i = 0; i < 8; i++) {
			g.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
		for (int i = 0; i < code.length(); i++) {
			// Each channel stays below 120, so characters come out darker than the light-gray
			// lines and the white background.
			g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
			// x steps by 18 from 6, giving 6, 24, 42 and 60, and the baseline is 22 plus a value
			// from -2 to 2, so it falls between 20 and 24.
			g.drawString(String.valueOf(code.charAt(i)), 6 + i * 18, 22 + random.nextInt(5) - 2);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		imageStream = new ByteArrayInputStream(out.toByteArray());
		return SUCCESS;
	}

	public InputStream getImageStream() {
		return imageStream;
	}
}
