/*
 * Declares a repository that adds nothing beyond what BaseRepository provides.
 */
package com.raldaren.aibot.repository

import com.raldaren.aibot.base.BaseRepository

class MainRepository : BaseRepository()
