package com.fennonor.pokertv.table;

import com.fennonor.pokertv.hand.TextureFactory;

/**
 * Runs on the render thread, posted by loadAvatar, where textures can be created. A null texture
 * leaves the current avatar unchanged.
 */
class AvatarLoadRunnable implements Runnable {
  final PlayerView view;
  final byte[] bytes;

  AvatarLoadRunnable(PlayerView view, byte[] bytes) {
    this.view = view;
    this.bytes = bytes;
  }

  @Override
  public void run() {
    com.badlogic.gdx.graphics.t texture = TextureFactory.createTextureFromBytes(bytes, 198);
    if (texture != null) {
      view.avatarImage.a(new com.badlogic.gdx.g.a.c.r(new com.badlogic.gdx.graphics.g2d.ar(texture)));
      view.avatarImage.a(21f, 21f);
      view.avatarImage.W();
    }
  }
}
