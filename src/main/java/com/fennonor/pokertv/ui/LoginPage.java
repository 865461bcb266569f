/*
 * Builds the account-binding window: a background, two tabs along the top and two panels. One
 * panel holds the Facebook button; the other holds the email and password fields and a submit
 * button. Focusing a tab runs its listener, which shows that tab's panel, hides the other and
 * resets the key handler's default focus. The email submit and the Facebook button both report to
 * bindListener, which closes the page on success. setStage reselects the account tab on each call.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.message.Callback;

/**
 * 登录窗口
 * 
 */
public class LoginPage extends OverlayStage {

	private InfoBanner accountTab;
	private InfoBanner facebookTab;
	private ToggleButton loginButton;

	Group emailPanel;
	TextInputField emailField;
	TextInputField passwordField;

	Group facebookPanel;
	FacebookConnectButton facebookLoginButton;
	private Image root;
	/**
	 * The tab now selected. setStage sets it, and so does LoginInputHandler when left or right
	 * moves focus.
	 */
	InfoBanner currentTab;

	/**
	 * Shared by the email submit path and the Facebook bind path.
	 */
	Callback bindListener = new BindResultListener(this);

	// 构造很简单，就是创建布局
	public LoginPage() {
		// 通过名字取纹理
		TextureAtlas atlas = PokerGame.getAssetService().getAtlas(
				"GLOBAL_RES_PACK");
		// 创建根布局：第一个登录板
		Image background = new Image(new NinePatchDrawable(
				new NinePatch(atlas.findRegion("login_window_bg"), 9, 9, 156, 55)));
		root = background;
		// With getShowPosition at (0, 200), the window covers x from 0 to 1920 and y from 200 to
		// 1029.
		background.setSize(1920, 829);
		setSize(background.getWidth(),
				background.getHeight());
		addActor(background);

		// 第二个Tab切换板
		facebookTab = new InfoBanner("facebook connect", false);

		accountTab = new InfoBanner("account connect", true);
		addActor(facebookTab);
		addActor(accountTab);
		// The tabs are linked horizontally: right from Facebook reaches account, and left from account
		// reaches Facebook.
		facebookTab.setPosition(0, 684.44f);
		// Aligned by its bottom-right corner to the window's right edge, so the tab sits flush
		// right whatever its width.
		accountTab.setPosition(getWidth(), 684.44f,
				Align.bottomRight);
		facebookTab
				.setRightNeighbor(accountTab);
		accountTab
				.setLeftNeighbor(facebookTab);

		// 第三个 裹挟facebook按钮
		createFacebookPanel();
		// 第四个 含有很多按钮
		createEmailPanel();

		keyHandler = new LoginInputHandler(this,this);
		// The email field starts as default focus, matching the account tab that setStage focuses.
		keyHandler.setDefaultFocus(emailField);

		// 为facebookTab注册一次激活监听器
		facebookTab.setFocusListener(new ShowFacebookPanelListener(this));
		// 为emailTab注册一次激活监听器
		accountTab.setFocusListener(new ShowEmailPanelListener(this));
		facebookTab.setVisible(false);

	}

	private void createFacebookPanel() {
		// 第二的Panel是Facebook 按钮
		facebookPanel = new Group();
		addActor(facebookPanel);
		// 品字居中
		facebookLoginButton = new FacebookConnectButton();
		facebookPanel
				.addActor(facebookLoginButton);
		facebookLoginButton.setPosition(959f, 391f,
				Align.center);
		facebookLoginButton
				.setConfirmListener(new BindFacebookListener(this));

	}

	private void createEmailPanel() {
		emailPanel = new Group();

		addActor(emailPanel);
		// Email图标 ： email文字输入框
		emailField = new TextInputField(
				"login_email_icon", "Email", false);
		emailPanel.addActor(emailField);
		emailField.setPosition(561.59f, 462.75f);
		// email密码 ：图标 ：密码文字输入框
		passwordField = new TextInputField(
				"password_icon", "Password", true);
		emailPanel.addActor(passwordField);
		passwordField.setPosition(561.59f, 296.42f);

		// 确认按钮
		loginButton = new ToggleButton(
				"login / register");
		emailPanel.addActor(loginButton);
		loginButton.setPosition(959.53f, 133.2f,
				Align.center);

		// The focus chain runs top to bottom: email, then password, then the login button.
		emailField
				.setDownNeighbor(passwordField);
		passwordField.setUp(emailField);
		passwordField
				.setDownNeighbor(loginButton);
		loginButton.setUp(passwordField);

		// LoginSubmitListener checks the fields and sends the bind request.
		loginButton.setConfirmListener(new LoginSubmitListener(this));

	}

	@Override
	protected Vector2 getShowPosition() {
		return new Vector2(0, 200);
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// Runs on every setStage call, so each attach resets the selection to the account tab.
		accountTab.focus();
		currentTab = accountTab;
	}

}
