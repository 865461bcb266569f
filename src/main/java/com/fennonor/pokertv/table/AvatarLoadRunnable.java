/*
 * Builds a texture from downloaded avatar bytes and shows it in a seat's avatar image.
 * PlayerView.loadAvatar posts it to the rendering thread.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.hand.TextureFactory;

class AvatarLoadRunnable implements Runnable {
  final PlayerView view;
  final byte[] bytes;

  AvatarLoadRunnable(PlayerView view, byte[] bytes) {
    this.view = view;
    this.bytes = bytes;
  }

  @Override
  public void run() {
    com.badlogic.gdx.graphics.Texture texture = TextureFactory.createTextureFromBytes(bytes, 198);
    // A null texture leaves the current avatar as it was.
    if (texture != null) {
      view.avatarImage.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(new com.badlogic.gdx.graphics.g2d.TextureRegion(texture)));
      // pack sizes the image to the new drawable.
      view.avatarImage.setPosition(21f, 21f);
      view.avatarImage.pack();
    }
  }
}
